/*
 * Turns the ac_bookdetail layout into typed references to its views. inflate builds the tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id in a fixed order and stops at the first one absent. The title bar is wrapped by
 * ViewTitleLayoutBinding, so its children arrive already typed. bind either returns a binding
 * whose fields are all set or throws NullPointerException naming the missing id, and the private
 * constructor is reached only from bind.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.ExpandTextView;

/**
 * Holds the views of ac_bookdetail. titleLayout is exposed as its own nested binding rather than as
 * a View. All fields are non-null once built.
 */
public final class AcBookdetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the very view bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final FrameLayout fmContent;

    @NonNull
    public final ImageView ivClosead;

    @NonNull
    public final ImageView ivThemb;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout rlBanner;

    /**
     * Set from ViewTitleLayoutBinding.bind on the view with id title_layout, not from a direct
     * cast.
     */
    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    /**
     * Declared as ExpandTextView, so tv_desc in the layout must be that class or a subclass.
     */
    @NonNull
    public final ExpandTextView tvDesc;

    @NonNull
    public final TextView tvPerson;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvWatch;

    @NonNull
    public final LinearLayout typeContainer;

    /**
     * Private so instances come only from bind, after every lookup has succeeded.
     */
    private AcBookdetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
            @NonNull FrameLayout fmContent, @NonNull ImageView ivClosead,
            @NonNull ImageView ivThemb, @NonNull RecyclerView recyclerview,
            @NonNull RelativeLayout rlBanner, @NonNull ViewTitleLayoutBinding titleLayout,
            @NonNull ExpandTextView tvDesc, @NonNull TextView tvPerson, @NonNull TextView tvScore,
            @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvWatch,
            @NonNull LinearLayout typeContainer) {
        this.rootView = rootView;
        this.content = content;
        this.fmContent = fmContent;
        this.ivClosead = ivClosead;
        this.ivThemb = ivThemb;
        this.recyclerview = recyclerview;
        this.rlBanner = rlBanner;
        this.titleLayout = titleLayout;
        this.tvDesc = tvDesc;
        this.tvPerson = tvPerson;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvWatch = tvWatch;
        this.typeContainer = typeContainer;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcBookdetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcBookdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_bookdetail, parent, false);
        // addView runs before bind, so if bind throws, root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree, not only one from inflate, as long as its root is a
     * LinearLayout holding every id below.
     */
    @NonNull
    public static AcBookdetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // The labelled block lets each failed lookup jump with one break straight to the error
        // path after it.
        missingId: {
            // The order of lookups decides which id is reported when several are missing: if both
            // content and tv_title are absent, content is named.
            id = R.id.content;
            // findChildViewById searches the views below rootView; a match of the wrong class
            // throws ClassCastException at this assignment instead of reaching the error path.
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }

            id = R.id.iv_closead;
            ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
            if (ivClosead == null) {
                break missingId;
            }

            id = R.id.iv_themb;
            ImageView ivThemb = ViewBindings.findChildViewById(rootView, id);
            if (ivThemb == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.rl_banner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            // The included layout's root is looked up as a plain View; its own children are
            // bound by ViewTitleLayoutBinding.
            id = R.id.title_layout;
            // Found as a plain View, so a view of any class with id title_layout passes this step;
            // ViewTitleLayoutBinding.bind then deals with its contents.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // If this nested bind throws, it does so before tv_desc and the later ids are checked.
            ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

            id = R.id.tv_desc;
            ExpandTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_person;
            TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
            if (tvPerson == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_watch;
            TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
            if (tvWatch == null) {
                break missingId;
            }

            // Fourteenth and last lookup; reaching it means the thirteen before it, title_layout
            // included, were found.
            id = R.id.typeContainer;
            LinearLayout typeContainer = ViewBindings.findChildViewById(rootView, id);
            if (typeContainer == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcBookdetailBinding((LinearLayout) rootView, content, fmContent, ivClosead,
                    ivThemb, recyclerview, rlBanner, binding_titleLayout, tvDesc, tvPerson, tvScore,
                    tvTitle, tvType, tvWatch, typeContainer);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the full package:type/entry form, so the message ends with
        // something like id/tv_watch.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
