/*
 * Gives code typed references to the views of the fragment_mine layout, whose root is a
 * FrameLayout. The binding holds 27 references: text, image and layout views, plus one included
 * title section wrapped in its own nested binding, all in final fields. The inflate methods build
 * the tree from the layout resource and hand its root to bind. Bind searches for every required
 * view by resource id in a fixed order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first id it could not find. Apart from
 * these references, the object keeps no state.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

public final class FragmentMineBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a FrameLayout, which is why bind casts the passed root to that
     * type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView charge;

    @NonNull
    public final TextView coinCharge;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final ImageView goToCharge;

    @NonNull
    public final ConstraintLayout goToChargeLl;

    @NonNull
    public final ImageView iconVip;

    @NonNull
    public final ImageView ivClosead;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout llCollect;

    @NonNull
    public final LinearLayout llCooperate;

    @NonNull
    public final LinearLayout llDz;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llInvite;

    @NonNull
    public final LinearLayout llKefu;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final ConstraintLayout loginLl;

    @NonNull
    public final ConstraintLayout rlBanner;

    /**
     * Unlike the other fields, this is a binding object rather than a view. The included title
     * view is found by id, wrapped by ViewTitleLayoutBinding.bind, and its own children are
     * reached through this object.
     */
    @NonNull
    public final ViewTitleLayoutBinding titleLayout;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView vip;

    @NonNull
    public final TextView vipExp;

    @NonNull
    public final ConstraintLayout vipLl;

    @NonNull
    public final TextView vipTitle;

    /**
     * Takes the views in the same order in which the fields are declared and in which bind passes
     * them. Because several parameters share a type, such as the eight LinearLayouts, swapping two
     * arguments would still compile but would bind the wrong view to a field.
     */
    private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView charge,
            @NonNull TextView coinCharge, @NonNull FrameLayout content,
            @NonNull ImageView goToCharge, @NonNull ConstraintLayout goToChargeLl,
            @NonNull ImageView iconVip, @NonNull ImageView ivClosead, @NonNull ImageView ivEdit,
            @NonNull ImageView ivHead, @NonNull LinearLayout llCollect,
            @NonNull LinearLayout llCooperate, @NonNull LinearLayout llDz,
            @NonNull LinearLayout llFeedback, @NonNull LinearLayout llHistory,
            @NonNull LinearLayout llInvite, @NonNull LinearLayout llKefu,
            @NonNull LinearLayout llShare, @NonNull ConstraintLayout loginLl,
            @NonNull ConstraintLayout rlBanner, @NonNull ViewTitleLayoutBinding titleLayout,
            @NonNull TextView tvCharge, @NonNull TextView tvId, @NonNull TextView tvName,
            @NonNull ImageView vip, @NonNull TextView vipExp, @NonNull ConstraintLayout vipLl,
            @NonNull TextView vipTitle) {
        this.rootView = rootView;
        this.charge = charge;
        this.coinCharge = coinCharge;
        this.content = content;
        this.goToCharge = goToCharge;
        this.goToChargeLl = goToChargeLl;
        this.iconVip = iconVip;
        this.ivClosead = ivClosead;
        this.ivEdit = ivEdit;
        this.ivHead = ivHead;
        this.llCollect = llCollect;
        this.llCooperate = llCooperate;
        this.llDz = llDz;
        this.llFeedback = llFeedback;
        this.llHistory = llHistory;
        this.llInvite = llInvite;
        this.llKefu = llKefu;
        this.llShare = llShare;
        this.loginLl = loginLl;
        this.rlBanner = rlBanner;
        this.titleLayout = titleLayout;
        this.tvCharge = tvCharge;
        this.tvId = tvId;
        this.tvName = tvName;
        this.vip = vip;
        this.vipExp = vipExp;
        this.vipLl = vipLl;
        this.vipTitle = vipTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the inflater returns the layout root instead of the parent. The
        // root is added by hand only when attachToParent is true, and the parent's layout params
        // still apply to it.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails and the block is left, it still holds
        // the id that was not found.
        int id;
        missingId: {
            // Lookups run in this order, and the first null breaks out of the labeled block. Views
            // after a missing one are not searched, so only one missing id is ever reported per
            // call.
            id = R.id.charge;
            TextView charge = ViewBindings.findChildViewById(rootView, id);
            if (charge == null) {
                break missingId;
            }

            id = R.id.coinCharge;
            TextView coinCharge = ViewBindings.findChildViewById(rootView, id);
            if (coinCharge == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.goToCharge;
            ImageView goToCharge = ViewBindings.findChildViewById(rootView, id);
            if (goToCharge == null) {
                break missingId;
            }

            id = R.id.goToChargeLl;
            ConstraintLayout goToChargeLl = ViewBindings.findChildViewById(rootView, id);
            if (goToChargeLl == null) {
                break missingId;
            }

            id = R.id.icon_vip;
            ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
            if (iconVip == null) {
                break missingId;
            }

            id = R.id.iv_closead;
            ImageView ivClosead = ViewBindings.findChildViewById(rootView, id);
            if (ivClosead == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.ll_collect;
            LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
            if (llCollect == null) {
                break missingId;
            }

            id = R.id.ll_cooperate;
            LinearLayout llCooperate = ViewBindings.findChildViewById(rootView, id);
            if (llCooperate == null) {
                break missingId;
            }

            id = R.id.ll_dz;
            LinearLayout llDz = ViewBindings.findChildViewById(rootView, id);
            if (llDz == null) {
                break missingId;
            }

            id = R.id.ll_feedback;
            LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.ll_history;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.ll_invite;
            LinearLayout llInvite = ViewBindings.findChildViewById(rootView, id);
            if (llInvite == null) {
                break missingId;
            }

            id = R.id.ll_kefu;
            LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
            if (llKefu == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.loginLl;
            ConstraintLayout loginLl = ViewBindings.findChildViewById(rootView, id);
            if (loginLl == null) {
                break missingId;
            }

            id = R.id.rl_banner;
            ConstraintLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
            if (rlBanner == null) {
                break missingId;
            }

            // Fetched as a plain View because only the nested binding built from it is stored, not
            // the view itself.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so any exception thrown by the nested bind
            // surfaces before tv_charge and the views after it are checked.
            ViewTitleLayoutBinding binding_titleLayout = ViewTitleLayoutBinding.bind(titleLayout);

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vip;
            ImageView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            id = R.id.vip_exp;
            TextView vipExp = ViewBindings.findChildViewById(rootView, id);
            if (vipExp == null) {
                break missingId;
            }

            id = R.id.vipLl;
            ConstraintLayout vipLl = ViewBindings.findChildViewById(rootView, id);
            if (vipLl == null) {
                break missingId;
            }

            id = R.id.vip_title;
            TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipTitle == null) {
                break missingId;
            }

            // Reached only after all 27 lookups succeed. The cast assumes the layout's root is a
            // FrameLayout and throws ClassCastException otherwise, even though every child was
            // found.
            return new FragmentMineBinding((FrameLayout) rootView, charge, coinCharge, content,
                    goToCharge, goToChargeLl, iconVip, ivClosead, ivEdit, ivHead, llCollect,
                    llCooperate, llDz, llFeedback, llHistory, llInvite, llKefu, llShare, loginLl,
                    rlBanner, binding_titleLayout, tvCharge, tvId, tvName, vip, vipExp, vipLl,
                    vipTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name; for example, if vip_exp is the first view missing, the message names
        // R.id.vip_exp, not a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
