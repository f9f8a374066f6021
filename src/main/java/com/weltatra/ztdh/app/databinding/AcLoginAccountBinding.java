package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_login_account. titleLayout is exposed as its own nested binding rather than
 * as a View. All fields are non-null once built.
 */
public final class AcLoginAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPass;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView frogetPass;

    @NonNull
    public final TextView numLogin;

    @NonNull
    public final TextView oneKeyLogin;

    @NonNull
    public final TextView register;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvLogin;

    private AcLoginAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etPass,
            @NonNull EditText etPhone, @NonNull TextView frogetPass, @NonNull TextView numLogin,
            @NonNull TextView oneKeyLogin, @NonNull TextView register,
            @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvLogin) {
        this.rootView = rootView;
        this.etPass = etPass;
        this.etPhone = etPhone;
        this.frogetPass = frogetPass;
        this.numLogin = numLogin;
        this.oneKeyLogin = oneKeyLogin;
        this.register = register;
        this.titleLayout = titleLayout;
        this.tvLogin = tvLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_login_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLoginAccountBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.et_pass;
            EditText etPass = ViewBindings.findChildViewById(rootView, id);
            if (etPass == null) {
                break missingId;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.frogetPass;
            TextView frogetPass = ViewBindings.findChildViewById(rootView, id);
            if (frogetPass == null) {
                break missingId;
            }

            id = R.id.numLogin;
            TextView numLogin = ViewBindings.findChildViewById(rootView, id);
            if (numLogin == null) {
                break missingId;
            }

            id = R.id.oneKeyLogin;
            TextView oneKeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (oneKeyLogin == null) {
                break missingId;
            }

            id = R.id.register;
            TextView register = ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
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

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcLoginAccountBinding((LinearLayout) rootView, etPass, etPhone, frogetPass,
                    numLogin, oneKeyLogin, register, binding_titleLayout, tvLogin);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
