/*
 * Wraps the fm_home_tab_collect layout. Both inflate overloads end in bind, which looks up the tab
 * strip, the edit text view and the ViewPager2 by id and keeps them in final fields next to the
 * LinearLayout root. bind throws rather than build an instance with a view missing.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.weltatra.ztdh.app.R;

/**
 * Holds the views of fm_home_tab_collect. All fields are non-null once built.
 */
public final class FmHomeTabCollectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final ViewPager2 viewPager2;

    private FmHomeTabCollectBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvEdit, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvEdit = tvEdit;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeTabCollectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root's layout params are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeTabCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only supplies layout params; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fm_home_tab_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeTabCollectBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup, so on a break it names the first missing view; e.g. if
        // tv_edit is absent, id holds R.id.tv_edit and viewPager2 is never looked up.
        int id;
        missingId: {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new FmHomeTabCollectBinding((LinearLayout) rootView, tabLayout, tvEdit, viewPager2);
        }
        // Reports the missing view by its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
