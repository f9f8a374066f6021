package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_setting. titleLayout is exposed as its own nested binding rather than as a
 * View. All fields are non-null once built.
 */
public final class AcSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Switch btnSwitch;

    @NonNull
    public final TextView filling;

    @NonNull
    public final LinearLayout llAboutUs;

    @NonNull
    public final LinearLayout llCache;

    @NonNull
    public final LinearLayout llVersion;

    @NonNull
    public final LinearLayout llYoung;

    @NonNull
    public final RelativeLayout rlLogoff;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvCache;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvVersion;

    private AcSettingBinding(@NonNull LinearLayout rootView, @NonNull Switch btnSwitch,
            @NonNull TextView filling, @NonNull LinearLayout llAboutUs,
            @NonNull LinearLayout llCache, @NonNull LinearLayout llVersion,
            @NonNull LinearLayout llYoung, @NonNull RelativeLayout rlLogoff,
            @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView tvCache,
            @NonNull TextView tvExit, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.filling = filling;
        this.llAboutUs = llAboutUs;
        this.llCache = llCache;
        this.llVersion = llVersion;
        this.llYoung = llYoung;
        this.rlLogoff = rlLogoff;
        this.titleLayout = titleLayout;
        this.tvCache = tvCache;
        this.tvExit = tvExit;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcSettingBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.btn_switch;
            Switch btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.filling;
            TextView filling = ViewBindings.findChildViewById(rootView, id);
            if (filling == null) {
                break missingId;
            }

            id = R.id.ll_about_us;
            LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (llAboutUs == null) {
                break missingId;
            }

            id = R.id.ll_cache;
            LinearLayout llCache = ViewBindings.findChildViewById(rootView, id);
            if (llCache == null) {
                break missingId;
            }

            id = R.id.ll_version;
            LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
            if (llVersion == null) {
                break missingId;
            }

            id = R.id.ll_young;
            LinearLayout llYoung = ViewBindings.findChildViewById(rootView, id);
            if (llYoung == null) {
                break missingId;
            }

            id = R.id.rl_logoff;
            RelativeLayout rlLogoff = ViewBindings.findChildViewById(rootView, id);
            if (rlLogoff == null) {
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

            id = R.id.tv_cache;
            TextView tvCache = ViewBindings.findChildViewById(rootView, id);
            if (tvCache == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcSettingBinding((LinearLayout) rootView, btnSwitch, filling, llAboutUs,
                    llCache, llVersion, llYoung, rlLogoff, binding_titleLayout, tvCache, tvExit,
                    tvVersion);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
