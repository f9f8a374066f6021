package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.read.ReadMenu;
import com.weltatra.ztdh.app.read.page.ReadView;

/**
 * Holds the views of activity_comic_read. All fields are non-null once built.
 */
public final class ActivityComicReadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ReadMenu readMenu;

    @NonNull
    public final ReadView readView;

    private ActivityComicReadBinding(@NonNull FrameLayout rootView, @NonNull ReadMenu readMenu,
            @NonNull ReadView readView) {
        this.rootView = rootView;
        this.readMenu = readMenu;
        this.readView = readView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComicReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComicReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_comic_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityComicReadBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.readMenu;
            ReadMenu readMenu = ViewBindings.findChildViewById(rootView, id);
            if (readMenu == null) {
                break missingId;
            }

            id = R.id.readView;
            ReadView readView = ViewBindings.findChildViewById(rootView, id);
            if (readView == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new ActivityComicReadBinding((FrameLayout) rootView, readMenu, readView);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
