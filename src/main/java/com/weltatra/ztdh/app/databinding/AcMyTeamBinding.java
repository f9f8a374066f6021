package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of ac_my_team. titleLayout is exposed as its own nested binding rather than as a
 * View. All fields are non-null once built.
 */
public final class AcMyTeamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allNum;

    @NonNull
    public final TextView ivToadyTotal;

    @NonNull
    public final TextView ivTotal;

    @NonNull
    public final TextView lineNum;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView totleCoin;

    @NonNull
    public final TextView totleCrash;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvInviteTip;

    private AcMyTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView allNum,
            @NonNull TextView ivToadyTotal, @NonNull TextView ivTotal, @NonNull TextView lineNum,
            @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ViewTitleLayoutBinding titleLayout, @NonNull TextView totleCoin,
            @NonNull TextView totleCrash, @NonNull TextView tvInvite,
            @NonNull TextView tvInviteTip) {
        this.rootView = rootView;
        this.allNum = allNum;
        this.ivToadyTotal = ivToadyTotal;
        this.ivTotal = ivTotal;
        this.lineNum = lineNum;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
        this.totleCoin = totleCoin;
        this.totleCrash = totleCrash;
        this.tvInvite = tvInvite;
        this.tvInviteTip = tvInviteTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AcMyTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcMyTeamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_my_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcMyTeamBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.allNum;
            TextView allNum = ViewBindings.findChildViewById(rootView, id);
            if (allNum == null) {
                break missingId;
            }

            id = R.id.iv_toady_total;
            TextView ivToadyTotal = ViewBindings.findChildViewById(rootView, id);
            if (ivToadyTotal == null) {
                break missingId;
            }

            id = R.id.iv_total;
            TextView ivTotal = ViewBindings.findChildViewById(rootView, id);
            if (ivTotal == null) {
                break missingId;
            }

            id = R.id.lineNum;
            TextView lineNum = ViewBindings.findChildViewById(rootView, id);
            if (lineNum == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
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

            id = R.id.totleCoin;
            TextView totleCoin = ViewBindings.findChildViewById(rootView, id);
            if (totleCoin == null) {
                break missingId;
            }

            id = R.id.totleCrash;
            TextView totleCrash = ViewBindings.findChildViewById(rootView, id);
            if (totleCrash == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_invite_tip;
            TextView tvInviteTip = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTip == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; any other root type throws ClassCastException here.
            return new AcMyTeamBinding((LinearLayout) rootView, allNum, ivToadyTotal, ivTotal,
                    lineNum, recyclerview, refreshLayout, binding_titleLayout, totleCoin,
                    totleCrash, tvInvite, tvInviteTip);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
