package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of fragment_local_home. All fields are non-null once built.
 */
public final class FragmentLocalHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View csjHot;

    @NonNull
    public final TextView csjTv;

    @NonNull
    public final TextView goodTv;

    @NonNull
    public final TextView hotTv;

    @NonNull
    public final ImageView search;

    @NonNull
    public final ViewPager viewPager;

    private FragmentLocalHomeBinding(@NonNull FrameLayout rootView, @NonNull View csjHot,
            @NonNull TextView csjTv, @NonNull TextView goodTv, @NonNull TextView hotTv,
            @NonNull ImageView search, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.csjHot = csjHot;
        this.csjTv = csjTv;
        this.goodTv = goodTv;
        this.hotTv = hotTv;
        this.search = search;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocalHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocalHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_local_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocalHomeBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.csjHot;
            View csjHot = ViewBindings.findChildViewById(rootView, id);
            if (csjHot == null) {
                break missingId;
            }

            id = R.id.csjTv;
            TextView csjTv = ViewBindings.findChildViewById(rootView, id);
            if (csjTv == null) {
                break missingId;
            }

            id = R.id.goodTv;
            TextView goodTv = ViewBindings.findChildViewById(rootView, id);
            if (goodTv == null) {
                break missingId;
            }

            id = R.id.hotTv;
            TextView hotTv = ViewBindings.findChildViewById(rootView, id);
            if (hotTv == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new FragmentLocalHomeBinding((FrameLayout) rootView, csjHot, csjTv, goodTv,
                    hotTv, search, viewPager);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
