/*
 * Binds the five views of popup_episode_select to final fields. inflate builds the view tree and
 * optionally adds it to a parent, then hands the root to bind. bind looks up ll_episode_sort,
 * iv_episode_sort, tv_episode_sort, iv_episode_close and rv_episodes in that order. It either
 * returns a binding holding all five or throws NullPointerException naming the first id not found.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of popup_episode_select. All fields are non-null once built.
 */
public final class PopupEpisodeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llEpisodeSort;

    @NonNull
    public final ImageView ivEpisodeSort;

    @NonNull
    public final TextView tvEpisodeSort;

    @NonNull
    public final ImageView ivEpisodeClose;

    @NonNull
    public final RecyclerView rvEpisodes;

    private PopupEpisodeSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEpisodeSort,
            @NonNull ImageView ivEpisodeSort,
            @NonNull TextView tvEpisodeSort,
            @NonNull ImageView ivEpisodeClose,
            @NonNull RecyclerView rvEpisodes) {
        this.rootView = rootView;
        this.llEpisodeSort = llEpisodeSort;
        this.ivEpisodeSort = ivEpisodeSort;
        this.tvEpisodeSort = tvEpisodeSort;
        this.ivEpisodeClose = ivEpisodeClose;
        this.rvEpisodes = rvEpisodes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the root's layout params are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attaching off, so the returned view is the layout's own root rather
        // than the parent; attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.popup_episode_select, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; calling with attachToParent true and a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupEpisodeSelectBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.ll_episode_sort;
            LinearLayout llEpisodeSort = ViewBindings.findChildViewById(rootView, id);
            if (llEpisodeSort == null) {
                break missingId;
            }

            id = R.id.iv_episode_sort;
            ImageView ivEpisodeSort = ViewBindings.findChildViewById(rootView, id);
            if (ivEpisodeSort == null) {
                break missingId;
            }

            id = R.id.tv_episode_sort;
            TextView tvEpisodeSort = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodeSort == null) {
                break missingId;
            }

            id = R.id.iv_episode_close;
            ImageView ivEpisodeClose = ViewBindings.findChildViewById(rootView, id);
            if (ivEpisodeClose == null) {
                break missingId;
            }

            id = R.id.rv_episodes;
            RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (rvEpisodes == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new PopupEpisodeSelectBinding((LinearLayout) rootView, llEpisodeSort, ivEpisodeSort, tvEpisodeSort, ivEpisodeClose, rvEpisodes);
        }
        // id holds the first id whose lookup gave null. For example, if the first three views
        // exist but iv_episode_close does not, the message ends in "id/iv_episode_close" and
        // rv_episodes is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
