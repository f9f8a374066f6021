package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.HomeTabItemView;

/**
 * Holds the views of ac_home. All fields are non-null once built.
 */
public final class AcHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout homeTabContainer;

    @NonNull
    public final ImageView ivCenter;

    @NonNull
    public final HomeTabItemView tab1;

    @NonNull
    public final HomeTabItemView tab2;

    @NonNull
    public final HomeTabItemView tab3;

    @NonNull
    public final HomeTabItemView tab4;

    private AcHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout homeTabContainer,
            @NonNull ImageView ivCenter, @NonNull HomeTabItemView tab1,
            @NonNull HomeTabItemView tab2, @NonNull HomeTabItemView tab3,
            @NonNull HomeTabItemView tab4) {
        this.rootView = rootView;
        this.homeTabContainer = homeTabContainer;
        this.ivCenter = ivCenter;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcHomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.homeTabContainer;
            FrameLayout homeTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeTabContainer == null) {
                break missingId;
            }

            id = R.id.iv_center;
            ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivCenter == null) {
                break missingId;
            }

            id = R.id.tab1;
            HomeTabItemView tab1 = ViewBindings.findChildViewById(rootView, id);
            if (tab1 == null) {
                break missingId;
            }

            id = R.id.tab2;
            HomeTabItemView tab2 = ViewBindings.findChildViewById(rootView, id);
            if (tab2 == null) {
                break missingId;
            }

            id = R.id.tab3;
            HomeTabItemView tab3 = ViewBindings.findChildViewById(rootView, id);
            if (tab3 == null) {
                break missingId;
            }

            id = R.id.tab4;
            HomeTabItemView tab4 = ViewBindings.findChildViewById(rootView, id);
            if (tab4 == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcHomeBinding((LinearLayout) rootView, homeTabContainer, ivCenter, tab1,
                    tab2, tab3, tab4);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
