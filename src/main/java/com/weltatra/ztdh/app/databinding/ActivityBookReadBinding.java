/*
 * Binds the two required views of activity_book_read, readMenu and readView, into a binding whose
 * root is a FrameLayout. Both inflate overloads lead to bind, which looks up readMenu and then
 * readView. It either builds the binding with both views or throws for the first one that is
 * absent. Nothing is kept beyond these three view references.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltatra.ztdh.app.read.ReadMenu;
import com.weltatra.ztdh.app.read.page.ReadView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of activity_book_read. All fields are non-null once built.
 */
public final class ActivityBookReadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ReadMenu readMenu;

    @NonNull
    public final ReadView readView;

    private ActivityBookReadBinding(@NonNull FrameLayout rootView, @NonNull ReadMenu readMenu,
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
    public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params derived from a
        // container. The caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching means the returned view is the layout root itself. Calling
        // with attachToParent true and a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_book_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookReadBinding bind(@NonNull View rootView) {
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

            // The cast requires the layout root to be a FrameLayout. It runs only after both
            // lookups succeed, so a missing view is reported before a wrong root type.
            return new ActivityBookReadBinding((FrameLayout) rootView, readMenu, readView);
        }
        // This line is reached only through a break. id then names whichever of readMenu or
        // readView was absent, and readMenu when both are.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
