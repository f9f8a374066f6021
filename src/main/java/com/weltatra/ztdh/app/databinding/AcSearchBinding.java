/*
 * Binds the views of the ac_search layout into one holder with a typed field per view. Both
 * inflate methods create the view tree and hand its root to bind, which looks up each of the
 * fourteen required ids in a fixed order. The first lookup that returns null ends the search and
 * raises a NullPointerException naming that id. If every view is found, the root is cast to
 * LinearLayout and the holder is built. The holder's fields are final, so it keeps pointing at the
 * same view objects for its whole life.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.google.android.material.chip.ChipGroup;

/**
 * Holds the views of ac_search. All fields are non-null once built.
 */
public final class AcSearchBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, so callers cannot swap the root after binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final EditText etText;

    @NonNull
    public final ChipGroup hotContainer;

    /**
     * hotList and recyclerview are two separate RecyclerViews found under different ids; an
     * adapter set on one has no effect on the other.
     */
    @NonNull
    public final RecyclerView hotList;

    @NonNull
    public final ImageView ivBack;

    /**
     * ivClear and ivSearchClear are distinct ImageViews with their own ids, and so are
     * hotContainer and searchContainer among the ChipGroups.
     */
    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClosead;

    @NonNull
    public final ImageView ivSearchClear;

    @NonNull
    public final LinearLayout layoutHot;

    @NonNull
    public final LinearLayout layoutSearchHistory;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout rlBanner;

    @NonNull
    public final ChipGroup searchContainer;

    @NonNull
    public final TextView tvSearch;

    /**
     * Private, so bind is the only way to get an instance; any binding that exists has already
     * passed all fourteen lookups and the root cast.
     */
    private AcSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
            @NonNull EditText etText, @NonNull ChipGroup hotContainer,
            @NonNull RecyclerView hotList, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
            @NonNull ImageView ivClosead, @NonNull ImageView ivSearchClear,
            @NonNull LinearLayout layoutHot, @NonNull LinearLayout layoutSearchHistory,
            @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlBanner,
            @NonNull ChipGroup searchContainer, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.content = content;
        this.etText = etText;
        this.hotContainer = hotContainer;
        this.hotList = hotList;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivClosead = ivClosead;
        this.ivSearchClear = ivSearchClear;
        this.layoutHot = layoutHot;
        this.layoutSearchHistory = layoutSearchHistory;
        this.recyclerview = recyclerview;
        this.rlBanner = rlBanner;
        this.searchContainer = searchContainer;
        this.tvSearch = tvSearch;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_search, parent, false);
        // With attachToParent false the root stays detached, and the caller must add getRoot() to
        // a container itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcSearchBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // The labeled block lets every failed lookup jump straight past the return to the shared
        // error path. For example, if content and etText are found but hotContainer is not, the
        // break leaves id holding R.id.hotContainer, and the message names that resource.
        missingId: {
            // Lookups run in this order and stop at the first miss, so when several views are
            // missing only the earliest one in this sequence is reported.
            id = R.id.content;
            // findChildViewById is generic and its result type is taken from the variable. A view
            // with this id but a different class fails with ClassCastException at the assignment
            // rather than returning null.
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.et_text;
            EditText etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.hotContainer;
            ChipGroup hotContainer = ViewBindings.findChildViewById(rootView, id);
            if (hotContainer == null) {
                break missingId;
            }

            id = R.id.hotList;
            RecyclerView hotList = ViewBindings.findChildViewById(rootView, id);
            if (hotList == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_closead;
            ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
            if (ivClosead == null) {
                break missingId;
            }

            id = R.id.iv_search_clear;
            ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchClear == null) {
                break missingId;
            }

            id = R.id.layoutHot;
            LinearLayout layoutHot = ViewBindings.findChildViewById(rootView, id);
            if (layoutHot == null) {
                break missingId;
            }

            id = R.id.layoutSearchHistory;
            LinearLayout layoutSearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchHistory == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            // rlBanner is required like every other view here. A layout variant without rl_banner
            // makes bind throw instead of leaving the field null.
            id = R.id.rl_banner;
            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            ChipGroup searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcSearchBinding((LinearLayout) rootView, content, etText, hotContainer,
                    hotList, ivBack, ivClear, ivClosead, ivSearchClear, layoutHot,
                    layoutSearchHistory, recyclerview, rlBanner, searchContainer, tvSearch);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // Because the error is thrown here, bind never returns null. Callers only need to handle
        // the exception, not check the fields for null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
