package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_request_permissions. All fields are non-null once built.
 */
public final class AcRequestPermissionsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout layoutTopTips;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtTitle;

    private AcRequestPermissionsBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout layoutTopTips, @NonNull TextView txtContent,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layoutTopTips = layoutTopTips;
        this.txtContent = txtContent;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_request_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcRequestPermissionsBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.layoutTopTips;
            LinearLayout layoutTopTips = ViewBindings.findChildViewById(rootView, id);
            if (layoutTopTips == null) {
                break missingId;
            }

            id = R.id.txt_content;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new AcRequestPermissionsBinding((FrameLayout) rootView, layoutTopTips,
                    txtContent, txtTitle);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
