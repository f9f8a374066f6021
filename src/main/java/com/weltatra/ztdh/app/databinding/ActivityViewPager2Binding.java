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
import com.weltatra.ztdh.app.view.VerticalViewPager;

/**
 * Holds the views of activity_view_pager2. All fields are non-null once built.
 */
public final class ActivityViewPager2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fmContent;

    @NonNull
    public final ImageView leftIv;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final VerticalViewPager viewPager2;

    private ActivityViewPager2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout fmContent,
            @NonNull ImageView leftIv, @NonNull TextView leftTitle,
            @NonNull RelativeLayout rlBanner, @NonNull VerticalViewPager viewPager2) {
        this.rootView = rootView;
        this.fmContent = fmContent;
        this.leftIv = leftIv;
        this.leftTitle = leftTitle;
        this.rlBanner = rlBanner;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewPager2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_view_pager2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewPager2Binding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }

            id = R.id.leftIv;
            ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
            if (leftIv == null) {
                break missingId;
            }

            id = R.id.leftTitle;
            TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = R.id.rl_banner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            VerticalViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new ActivityViewPager2Binding((FrameLayout) rootView, fmContent, leftIv,
                    leftTitle, rlBanner, viewPager2);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
