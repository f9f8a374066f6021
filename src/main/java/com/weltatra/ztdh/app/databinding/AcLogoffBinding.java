package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_logoff. All fields are non-null once built.
 */
public final class AcLogoffBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvLogoff;

    @NonNull
    public final WebView webView;

    private AcLogoffBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull TextView tvLogoff, @NonNull WebView webView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvLogoff = tvLogoff;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcLogoffBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_logoff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcLogoffBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_logoff;
            TextView tvLogoff = ViewBindings.findChildViewById(rootView, id);
            if (tvLogoff == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcLogoffBinding((LinearLayout) rootView, ivBack, tvLogoff, webView);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
