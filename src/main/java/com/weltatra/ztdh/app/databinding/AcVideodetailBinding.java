/*
 * Binds the views of the ac_videodetail layout to typed final fields so callers reach them without
 * doing their own lookups. Both inflate overloads end in bind. bind searches for sixteen required
 * ids in a fixed order and then passes every view it found to the private constructor. The first
 * id not found stops the search and raises an exception naming that id, so a binding is either
 * complete or not created at all. An instance holds only these view references and does nothing
 * after construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Holds the views of ac_videodetail. All fields are non-null once built.
 */
public final class AcVideodetailBinding implements ViewBinding {
    /**
     * The root keeps its own type, LinearLayout, because bind casts the view it receives to that
     * class before storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView ivClosead;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final LinearLayout llIntroduce;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final VideoView player;

    /**
     * This is one of three RecyclerView fields, along with recyclerview and source. They share a
     * type, so only the field name, which matches the layout id, tells them apart.
     */
    @NonNull
    public final RecyclerView recommendRecyclerview;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final RecyclerView source;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvType;

    /**
     * The constructor is private, so bind is its only caller and supplies every argument already
     * checked for null. The parameters come in the same order as bind's lookups.
     */
    private AcVideodetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
            @NonNull ImageView ivClosead, @NonNull ImageView ivCollect,
            @NonNull LinearLayout llCollect, @NonNull LinearLayout llCount,
            @NonNull LinearLayout llIntroduce, @NonNull LinearLayout llShare,
            @NonNull VideoView player, @NonNull RecyclerView recommendRecyclerview,
            @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlBanner,
            @NonNull NestedScrollView scrollContent, @NonNull RecyclerView source,
            @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvType) {
        // The constructor only stores references and changes no view, so building a binding has no
        // visible effect on the layout.
        this.rootView = rootView;
        this.content = content;
        this.ivClosead = ivClosead;
        this.ivCollect = ivCollect;
        this.llCollect = llCollect;
        this.llCount = llCount;
        this.llIntroduce = llIntroduce;
        this.llShare = llShare;
        this.player = player;
        this.recommendRecyclerview = recommendRecyclerview;
        this.recyclerview = recyclerview;
        this.rlBanner = rlBanner;
        this.scrollContent = scrollContent;
        this.source = source;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.tvType = tvType;
    }

    /**
     * Returns the same root object bind was given. Adding it to a container places the whole bound
     * view tree there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcVideodetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the returned root is already a child of parent. Adding
     * getRoot() to any container again would throw IllegalStateException, because the view already
     * has a parent.
     */
    @NonNull
    public static AcVideodetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_videodetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a view is missing, bind throws but parent still holds the
        // inflated tree.
        return bind(root);
    }

    /**
     * bind also works on a view inflated elsewhere. ViewBindings.findChildViewById searches the
     * children of rootView and their descendants, but never checks rootView's own id.
     */
    @NonNull
    public static AcVideodetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // The labeled block gives every failed lookup one shared exit to the error path. Only the
        // return inside the block leaves the method normally.
        missingId: {
            // If rootView is not a ViewGroup, every lookup returns null. The error then names
            // content, the first id, even though the real problem is the root.
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_closead;
            ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
            if (ivClosead == null) {
                break missingId;
            }

            // Example: content and iv_closead are present but iv_collect is absent. The break here
            // leaves id equal to R.id.iv_collect, so the message names iv_collect and no later
            // missing view.
            id = R.id.iv_collect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ll_collect;
            LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            id = R.id.ll_count;
            LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.ll_introduce;
            LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (llIntroduce == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.player;
            // The result is cast to VideoView on assignment. A view with this id but a different
            // class throws ClassCastException here instead of being reported as missing.
            VideoView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.recommendRecyclerview;
            RecyclerView recommendRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recommendRecyclerview == null) {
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

            id = R.id.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.source;
            RecyclerView source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcVideodetailBinding((LinearLayout) rootView, content, ivClosead, ivCollect,
                    llCollect, llCount, llIntroduce, llShare, player, recommendRecyclerview,
                    recyclerview, rlBanner, scrollContent, source, tvCount, tvName, tvType);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // A catch for NullPointerException also catches this failure. The message ends with the
        // full name from getResourceName, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
