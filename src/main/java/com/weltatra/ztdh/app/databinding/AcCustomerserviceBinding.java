package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_customerservice. titleLayout is exposed as its own nested binding rather
 * than as a View. All fields are non-null once built.
 */
public final class AcCustomerserviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout codeLl;

    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvWechat;

    private AcCustomerserviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout codeLl,
            @NonNull ImageView ivCode, @NonNull ViewTitleLayoutBinding titleLayout,
            @NonNull TextView tvCopy, @NonNull TextView tvWechat) {
        this.rootView = rootView;
        this.codeLl = codeLl;
        this.ivCode = ivCode;
        this.titleLayout = titleLayout;
        this.tvCopy = tvCopy;
        this.tvWechat = tvWechat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcCustomerserviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcCustomerserviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_customerservice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcCustomerserviceBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.codeLl;
            LinearLayout codeLl = ViewBindings.findChildViewById(rootView, id);
            if (codeLl == null) {
                break missingId;
            }

            id = R.id.iv_code;
            ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
            if (ivCode == null) {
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

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_wechat;
            TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcCustomerserviceBinding((LinearLayout) rootView, codeLl, ivCode,
                    binding_titleLayout, tvCopy, tvWechat);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
