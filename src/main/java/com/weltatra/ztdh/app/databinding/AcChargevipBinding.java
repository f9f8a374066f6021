/*
 * Turns the ac_chargevip layout into typed references to its twelve child views plus the
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and hands the root
 * to bind. bind looks up each child by id in a fixed order. It either returns a binding with every
 * field set or throws NullPointerException naming the first id it could not find. There is no
 * included layout here, so every field is a direct view reference.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_chargevip. All fields are non-null once built.
 */
public final class AcChargevipBinding implements ViewBinding {
    /**
     * Private; callers get it through getRoot, and it is the same view bind was given.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the view reference is held; no checked state is stored in the binding.
     */
    @NonNull
    public final CheckBox ckBox;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llTip;

    /**
     * Typed as the AndroidX RecyclerView, so the layout's view with this id must be that class.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView t1;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvViptime;

    /**
     * Private, so the only way to build one is bind, after all twelve lookups succeed.
     */
    private AcChargevipBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckBox,
            @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull LinearLayout llTip,
            @NonNull RecyclerView recyclerview, @NonNull TextView t1, @NonNull TextView tvDetail,
            @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvPolicy,
            @NonNull TextView tvRule, @NonNull TextView tvViptime) {
        this.rootView = rootView;
        this.ckBox = ckBox;
        this.ivBack = ivBack;
        this.ivHead = ivHead;
        this.llTip = llTip;
        this.recyclerview = recyclerview;
        this.t1 = t1;
        this.tvDetail = tvDetail;
        this.tvName = tvName;
        this.tvOpen = tvOpen;
        this.tvPolicy = tvPolicy;
        this.tvRule = tvRule;
        this.tvViptime = tvViptime;
    }

    /**
     * Returns LinearLayout instead of View, so the root needs no cast at the call site.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcChargevipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcChargevipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_chargevip, parent, false);
        // When this is true, parent.addView runs before bind, so a failed bind still leaves the
        // inflated root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree already inflated elsewhere, provided its root is a LinearLayout with all
     * twelve ids somewhere below it.
     */
    @NonNull
    public static AcChargevipBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // Each null check breaks out of this block to the single error path that follows it.
        missingId: {
            // Lookups run in declaration order, so with ck_box and tv_rule both missing the
            // message names ck_box.
            id = R.id.ck_box;
            // findChildViewById searches below rootView; a view with this id but another class
            // causes ClassCastException at this assignment, not the missing-view error.
            CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
            if (ckBox == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_tip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.t1;
            TextView t1 = ViewBindings.findChildViewById(rootView, id);
            if (t1 == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_open;
            TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            // Twelfth and last lookup; getting here means the eleven before it were all found.
            id = R.id.tv_viptime;
            TextView tvViptime = ViewBindings.findChildViewById(rootView, id);
            if (tvViptime == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcChargevipBinding((LinearLayout) rootView, ckBox, ivBack, ivHead, llTip,
                    recyclerview, t1, tvDetail, tvName, tvOpen, tvPolicy, tvRule, tvViptime);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries getResourceName's package:type/entry form, for example ending in
        // id/tv_viptime when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
