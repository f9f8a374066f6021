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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of dialog_select_section_export. All fields are non-null once built.
 */
public final class DialogSelectSectionExportBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextInputEditText etEpubFilename;

    @NonNull
    public final TextInputLayout lyEtEpubFilename;

    private DialogSelectSectionExportBinding(@NonNull FrameLayout rootView,
            @NonNull TextInputEditText etEpubFilename, @NonNull TextInputLayout lyEtEpubFilename) {
        this.rootView = rootView;
        this.etEpubFilename = etEpubFilename;
        this.lyEtEpubFilename = lyEtEpubFilename;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectSectionExportBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectSectionExportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_select_section_export, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectSectionExportBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.et_epub_filename;
            TextInputEditText etEpubFilename = ViewBindings.findChildViewById(rootView, id);
            if (etEpubFilename == null) {
                break missingId;
            }

            id = R.id.ly_et_epub_filename;
            TextInputLayout lyEtEpubFilename = ViewBindings.findChildViewById(rootView, id);
            if (lyEtEpubFilename == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new DialogSelectSectionExportBinding((FrameLayout) rootView, etEpubFilename,
                    lyEtEpubFilename);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
