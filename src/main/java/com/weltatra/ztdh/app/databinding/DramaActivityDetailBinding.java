/*
 * Binds the views of drama_activity_detail to typed final fields. One of them, title, is itself a
 * ViewTitleLayoutBinding for an included layout. Both inflate overloads end in bind, which looks
 * up fifteen ids in a fixed order and binds the included layout as soon as its root is found. It
 * then passes everything to the private constructor. The first missing id stops the search and
 * raises an exception naming it.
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

/**
 * Holds the views of drama_activity_detail. title is exposed as its own nested binding rather than
 * as a View. All fields are non-null once built.
 */
public final class DramaActivityDetailBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the view it receives to that class before storing
     * it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView beian;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout fmContent;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivZan;

    @NonNull
    public final RelativeLayout playGroup;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final RelativeLayout rlCollect;

    @NonNull
    public final RelativeLayout rlForward;

    @NonNull
    public final RelativeLayout rlZan;

    /**
     * Created in bind from the view found under id title. No separate View field for that included
     * root is kept here.
     */
    @NonNull
    public final ViewTitleLayoutBinding title;

    @NonNull
    public final TextView tvCollectCount;

    @NonNull
    public final TextView tvForwardCount;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvZanCount;

    /**
     * The constructor is private, so bind is its only caller. The parameters follow bind's lookup
     * order, with the nested binding in title's place.
     */
    private DramaActivityDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView beian,
            @NonNull FrameLayout flContainer, @NonNull FrameLayout fmContent,
            @NonNull ImageView ivCollect, @NonNull ImageView ivZan,
            @NonNull RelativeLayout playGroup, @NonNull RelativeLayout rlBanner,
            @NonNull RelativeLayout rlCollect, @NonNull RelativeLayout rlForward,
            @NonNull RelativeLayout rlZan, @NonNull ViewTitleLayoutBinding title,
            @NonNull TextView tvCollectCount, @NonNull TextView tvForwardCount,
            @NonNull TextView tvMore, @NonNull TextView tvZanCount) {
        this.rootView = rootView;
        this.beian = beian;
        this.flContainer = flContainer;
        this.fmContent = fmContent;
        this.ivCollect = ivCollect;
        this.ivZan = ivZan;
        this.playGroup = playGroup;
        this.rlBanner = rlBanner;
        this.rlCollect = rlCollect;
        this.rlForward = rlForward;
        this.rlZan = rlZan;
        this.title = title;
        this.tvCollectCount = tvCollectCount;
        this.tvForwardCount = tvForwardCount;
        this.tvMore = tvMore;
        this.tvZanCount = tvZanCount;
    }

    /**
     * Returns the same root object bind received, so adding it to a container places the whole
     * bound tree there.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DramaActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.drama_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If any id is missing, bind throws while parent keeps the
        // inflated tree.
        return bind(root);
    }

    @NonNull
    public static DramaActivityDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            // findChildViewById searches only beneath rootView. If rootView is not a ViewGroup,
            // every lookup returns null and the error names beian, the first id.
            id = R.id.beian;
            TextView beian = ViewBindings.findChildViewById(rootView, id);
            if (beian == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }

            id = R.id.iv_collect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.iv_zan;
            ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
            if (ivZan == null) {
                break missingId;
            }

            // Ids in this layout mix camelCase, such as playGroup and rlCollect, with snake_case,
            // such as rl_banner. Field names follow both: rl_banner becomes rlBanner while
            // rlCollect stays as it is.
            id = R.id.playGroup;
            RelativeLayout playGroup = ViewBindings.findChildViewById(rootView, id);
            if (playGroup == null) {
                break missingId;
            }

            id = R.id.rl_banner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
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

            // The included layout's root is looked up as a plain View; its own children are
            // bound by ViewTitleLayoutBinding.
            id = R.id.title;
            // Looked up as a plain View, so no cast happens here, whatever class the included root
            // is.
            View title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // If ViewTitleLayoutBinding.bind throws, that exception propagates out of this method
            // and the four later ids are never checked.
            ViewTitleLayoutBinding binding_title = ViewTitleLayoutBinding.bind(title);

            id = R.id.tv_collect_count;
            TextView tvCollectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectCount == null) {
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

            // Example: every id through tv_more is found but tv_zan_count is missing. The nested
            // title binding has already been built, but it is dropped, and the exception names
            // tv_zan_count.
            id = R.id.tv_zan_count;
            TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
            if (tvZanCount == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new DramaActivityDetailBinding((FrameLayout) rootView, beian, flContainer,
                    fmContent, ivCollect, ivZan, playGroup, rlBanner, rlCollect, rlForward, rlZan,
                    binding_title, tvCollectCount, tvForwardCount, tvMore, tvZanCount);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // A catch for NullPointerException also catches this failure. The message carries the full
        // name from getResourceName, in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
