package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_mediation_splash. All fields are non-null once built.
 */
public final class AcMediationSplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fmContent;

    @NonNull
    public final TextView skip;

    private AcMediationSplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fmContent,
            @NonNull TextView skip) {
        this.rootView = rootView;
        this.fmContent = fmContent;
        this.skip = skip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcMediationSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcMediationSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_mediation_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcMediationSplashBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }

            id = R.id.skip;
            TextView skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new AcMediationSplashBinding((FrameLayout) rootView, fmContent, skip);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
