/*
 * Binds the seventeen views of fragment_new_home to final fields so callers reach them without
 * findViewById. The one-argument inflate forwards to the three-argument one, which inflates the
 * layout without attaching it, adds it to the parent only if asked, and then calls bind. bind
 * looks up every id in a fixed order under the root. It either builds the binding from all
 * seventeen views or throws NullPointerException naming the first id it could not find. No state
 * is shared between instances, and no call order is needed beyond getting a binding from inflate
 * or bind.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.alvotix.expandabletextview.widget.ExpandableTextView;

/**
 * Holds the views of fragment_new_home. All fields are non-null once built.
 */
public final class FragmentNewHomeBinding implements ViewBinding {
    /**
     * Kept private and handed out only by getRoot, whose return type is narrowed to FrameLayout so
     * callers get the layout root without casting.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView beian;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivZan;

    @NonNull
    public final RelativeLayout playGroup;

    @NonNull
    public final RelativeLayout rlCollect;

    @NonNull
    public final RelativeLayout rlForward;

    @NonNull
    public final RelativeLayout rlZan;

    @NonNull
    public final TextView totleNum;

    @NonNull
    public final TextView tvCollectCount;

    /**
     * Typed as the library's ExpandableTextView, so the view carrying tv_desc in the layout must
     * be that class or a subclass.
     */
    @NonNull
    public final ExpandableTextView tvDesc;

    @NonNull
    public final TextView tvForwardCount;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvZanCount;

    @NonNull
    public final TextView type;

    /**
     * Private, so instances come only from bind after every view has been found; the parameters
     * follow the same order as the lookups in bind.
     */
    private FragmentNewHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView beian,
            @NonNull FrameLayout content, @NonNull ImageView ivCollect, @NonNull ImageView ivSearch,
            @NonNull ImageView ivZan, @NonNull RelativeLayout playGroup,
            @NonNull RelativeLayout rlCollect, @NonNull RelativeLayout rlForward,
            @NonNull RelativeLayout rlZan, @NonNull TextView totleNum,
            @NonNull TextView tvCollectCount, @NonNull ExpandableTextView tvDesc,
            @NonNull TextView tvForwardCount, @NonNull TextView tvMore, @NonNull TextView tvTitle,
            @NonNull TextView tvZanCount, @NonNull TextView type) {
        this.rootView = rootView;
        this.beian = beian;
        this.content = content;
        this.ivCollect = ivCollect;
        this.ivSearch = ivSearch;
        this.ivZan = ivZan;
        this.playGroup = playGroup;
        this.rlCollect = rlCollect;
        this.rlForward = rlForward;
        this.rlZan = rlZan;
        this.totleNum = totleNum;
        this.tvCollectCount = tvCollectCount;
        this.tvDesc = tvDesc;
        this.tvForwardCount = tvForwardCount;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
        this.tvZanCount = tvZanCount;
        this.type = type;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a lookup fails and bind throws, the root has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentNewHomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below; only a run
        // where all seventeen views are found reaches the return inside it.
        missingId: {
            id = R.id.beian;
            // findChildViewById searches the views below rootView and is generic, so the
            // assignment casts to the declared type: a view of another class under this id throws
            // ClassCastException here rather than the missing-view exception. A view nested inside
            // another bound view is still found directly from rootView.
            TextView beian = ViewBindings.findChildViewById(rootView, id);
            if (beian == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.iv_zan;
            ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
            if (ivZan == null) {
                break missingId;
            }

            id = R.id.playGroup;
            RelativeLayout playGroup = ViewBindings.findChildViewById(rootView, id);
            if (playGroup == null) {
                break missingId;
            }

            id = R.id.rlCollect;
            RelativeLayout rlCollect = ViewBindings.findChildViewById(rootView, id);
            if (rlCollect == null) {
                break missingId;
            }

            id = R.id.rlForward;
            RelativeLayout rlForward = ViewBindings.findChildViewById(rootView, id);
            if (rlForward == null) {
                break missingId;
            }

            id = R.id.rlZan;
            RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
            if (rlZan == null) {
                break missingId;
            }

            id = R.id.totleNum;
            TextView totleNum = ViewBindings.findChildViewById(rootView, id);
            if (totleNum == null) {
                break missingId;
            }

            id = R.id.tv_collect_count;
            TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectCount == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_forward_count;
            TextView tvForwardCount = ViewBindings.findChildViewById(rootView, id);
            if (tvForwardCount == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_zan_count;
            TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
            if (tvZanCount == null) {
                break missingId;
            }

            // Last lookup. If only type is absent, id still holds R.id.type when the block is
            // left, so the error names that id.
            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new FragmentNewHomeBinding((FrameLayout) rootView, beian, content, ivCollect,
                    ivSearch, ivZan, playGroup, rlCollect, rlForward, rlZan, totleNum,
                    tvCollectCount, tvDesc, tvForwardCount, tvMore, tvTitle, tvZanCount, type);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, so a missing iv_zan produces a
        // message ending in ":id/iv_zan".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
