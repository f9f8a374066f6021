package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_login_account_regist. titleLayout is exposed as its own nested binding
 * rather than as a View. All fields are non-null once built.
 */
public final class AcLoginAccountRegistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox ckBox;

    @NonNull
    public final EditText etPass;

    @NonNull
    public final EditText etPassAuth;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRegist;

    @NonNull
    public final TextView tvRule;

    private AcLoginAccountRegistBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckBox,
            @NonNull EditText etPass, @NonNull EditText etPassAuth, @NonNull EditText etPhone,
            @NonNull LinearLayout llTip, @NonNull ViewTitleLayoutBinding titleLayout,
            @NonNull TextView tvPolicy, @NonNull TextView tvRegist, @NonNull TextView tvRule) {
        this.rootView = rootView;
        this.ckBox = ckBox;
        this.etPass = etPass;
        this.etPassAuth = etPassAuth;
        this.etPhone = etPhone;
        this.llTip = llTip;
        this.titleLayout = titleLayout;
        this.tvPolicy = tvPolicy;
        this.tvRegist = tvRegist;
        this.tvRule = tvRule;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLoginAccountRegistBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLoginAccountRegistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_login_account_regist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLoginAccountRegistBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.ck_box;
            CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
            if (ckBox == null) {
                break missingId;
            }

            id = R.id.et_pass;
            EditText etPass = ViewBindings.findChildViewById(rootView, id);
            if (etPass == null) {
                break missingId;
            }

            id = R.id.et_pass_auth;
            EditText etPassAuth = ViewBindings.findChildViewById(rootView, id);
            if (etPassAuth == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ll_tip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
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

            id = R.id.tv_policy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tv_regist;
            TextView tvRegist = ViewBindings.findChildViewById(rootView, id);
            if (tvRegist == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcLoginAccountRegistBinding((LinearLayout) rootView, ckBox, etPass,
                    etPassAuth, etPhone, llTip, binding_titleLayout, tvPolicy, tvRegist, tvRule);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
