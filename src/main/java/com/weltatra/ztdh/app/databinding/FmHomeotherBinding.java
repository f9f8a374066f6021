/*
 * Gives code direct, typed references to five views inside the fm_homeother layout tree, held in
 * final fields. Both inflate methods build the tree and pass its root to bind. Bind looks up each
 * required view by resource id in a fixed order and only then calls the private constructor. The
 * first id that cannot be found ends the search and is reported in a NullPointerException.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.view.RecyclerViewAtViewPager2;
import com.weltatra.ztdh.app.view.RecyclerViewAtViewPager2H;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FmHomeotherBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout, so the layout's root must really be one for the cast
     * in bind to succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView moreType;

    @NonNull
    public final RecyclerViewAtViewPager2 recyvlerview;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout topLl;

    @NonNull
    public final RecyclerViewAtViewPager2H topRecyvlerview;

    /**
     * Private so that instances come only from bind, after it has checked that every one of these
     * views is non-null.
     */
    private FmHomeotherBinding(@NonNull LinearLayout rootView, @NonNull ImageView moreType,
            @NonNull RecyclerViewAtViewPager2 recyvlerview,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout topLl,
            @NonNull RecyclerViewAtViewPager2H topRecyvlerview) {
        this.rootView = rootView;
        this.moreType = moreType;
        this.recyvlerview = recyvlerview;
        this.refreshLayout = refreshLayout;
        this.topLl = topLl;
        this.topRecyvlerview = topRecyvlerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeotherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeotherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root itself rather than the parent,
        // which is what bind needs. The parent still supplies layout params, and addView attaches
        // the root only when asked.
        View root = inflater.inflate(R.layout.fm_homeother, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeotherBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress, so after a break it names the missing view. For
        // example, if moreType and recyvlerview are found but refreshLayout is not, the message
        // carries the resource name of R.id.refreshLayout.
        int id;
        missingId: {
            id = R.id.moreType;
            ImageView moreType = ViewBindings.findChildViewById(rootView, id);
            if (moreType == null) {
                break missingId;
            }

            id = R.id.recyvlerview;
            RecyclerViewAtViewPager2 recyvlerview = ViewBindings.findChildViewById(rootView, id);
            if (recyvlerview == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.topLl;
            LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
            if (topLl == null) {
                break missingId;
            }

            id = R.id.topRecyvlerview;
            RecyclerViewAtViewPager2H topRecyvlerview = ViewBindings.findChildViewById(rootView, id);
            if (topRecyvlerview == null) {
                break missingId;
            }

            // All five lookups succeeded. The cast throws ClassCastException if rootView is not a
            // LinearLayout.
            return new FmHomeotherBinding((LinearLayout) rootView, moreType, recyvlerview,
                    refreshLayout, topLl, topRecyvlerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
