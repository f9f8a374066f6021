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
 * Holds the views of ac_login_phone. titleLayout is exposed as its own nested binding rather than
 * as a View. All fields are non-null once built.
 */
public final class AcLoginPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox ckBox;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final TextView oneKeyLogin;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView wxLogin;

    private AcLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckBox,
            @NonNull EditText etPhone, @NonNull LinearLayout llTip, @NonNull TextView oneKeyLogin,
            @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvPolicy,
            @NonNull TextView tvRule, @NonNull TextView tvSend, @NonNull TextView wxLogin) {
        this.rootView = rootView;
        this.ckBox = ckBox;
        this.etPhone = etPhone;
        this.llTip = llTip;
        this.oneKeyLogin = oneKeyLogin;
        this.titleLayout = titleLayout;
        this.tvPolicy = tvPolicy;
        this.tvRule = tvRule;
        this.tvSend = tvSend;
        this.wxLogin = wxLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_login_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLoginPhoneBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.ck_box;
            CheckBox ckBox = ViewBindings.findChildViewById(rootView, id);
            if (ckBox == null) {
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

            id = R.id.oneKeyLogin;
            TextView oneKeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyLogin == null) {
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

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.wxLogin;
            TextView wxLogin = ViewBindings.findChildViewById(rootView, id);
            if (wxLogin == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcLoginPhoneBinding((LinearLayout) rootView, ckBox, etPhone, llTip,
                    oneKeyLogin, binding_titleLayout, tvPolicy, tvRule, tvSend, wxLogin);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
