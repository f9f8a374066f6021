package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_feedback. titleLayout is exposed as its own nested binding rather than as a
 * View. All fields are non-null once built.
 */
public final class AcFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView iconPhoto;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LinearLayout llSend;

    @NonNull
    public final RelativeLayout rlPhoto;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    private AcFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
            @NonNull EditText etPhone, @NonNull ImageView iconPhoto, @NonNull ImageView ivAdd,
            @NonNull ImageView ivDelete, @NonNull LinearLayout llSend,
            @NonNull RelativeLayout rlPhoto, @NonNull ViewTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.iconPhoto = iconPhoto;
        this.ivAdd = ivAdd;
        this.ivDelete = ivDelete;
        this.llSend = llSend;
        this.rlPhoto = rlPhoto;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcFeedbackBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.icon_photo;
            ImageView iconPhoto = ViewBindings.findChildViewById(rootView, id);
            if (iconPhoto == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ll_send;
            LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
            if (llSend == null) {
                break missingId;
            }

            id = R.id.rl_photo;
            RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rlPhoto == null) {
                break missingId;
            }

            // The included layout's root is looked up as a plain View; its own children are
            // bound by ViewTitleLayoutBinding.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcFeedbackBinding((LinearLayout) rootView, etContent, etPhone, iconPhoto,
                    ivAdd, ivDelete, llSend, rlPhoto, binding_titleLayout);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
