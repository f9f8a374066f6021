/*
 * Wraps the inflated ac_money layout, whose root is a FrameLayout, and exposes each required
 * descendant as a typed public field. Both inflate overloads build the view tree with the parent
 * used only for layout params, optionally attach it, and then hand the root to bind. bind searches
 * the tree once per id in a fixed order, casting each hit to the field's type. It then either
 * passes every found view to the private constructor or throws as soon as one id is absent. The
 * binding holds no other state; its fields are final and are set only by that constructor.
 */
package com.weltatra.ztdh.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatra.ztdh.app.R;

/**
 * Holds the views of ac_money. All fields are non-null once built.
 */
public final class AcMoneyBinding implements ViewBinding {
    /**
     * Kept private and handed out by getRoot(). It is the same object passed to bind, after the
     * FrameLayout cast, so the binding returned by inflate and its root refer to the one inflated
     * tree.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under R.id.WatchShortVideoExtraTip, the first id bind checks, so a layout missing it
     * fails before any other view is searched for. The field keeps the id's leading capital letter
     * as it stands.
     */
    @NonNull
    public final TextView WatchShortVideoExtraTip;

    @NonNull
    public final LinearLayout adVideoTasksLl;

    /**
     * collectGroup, collectTip, collectTitle, collectTotleNum and gotoCollect share one prefix,
     * but each is looked up on its own id. All five must exist, because bind treats no view as
     * optional.
     */
    @NonNull
    public final LinearLayout collectGroup;

    @NonNull
    public final TextView collectTip;

    @NonNull
    public final TextView collectTitle;

    @NonNull
    public final TextView collectTotleNum;

    /**
     * A RecyclerView taken straight from the layout. Nothing here sets an adapter or layout
     * manager, so the code using this binding must configure it before it can show any items.
     */
    @NonNull
    public final RecyclerView comicsList;

    @NonNull
    public final LinearLayout comicsTasksLl;

    @NonNull
    public final TextView comicsTip;

    @NonNull
    public final TextView comicsTotleNum;

    /**
     * Like comicsList, foodList, novelList, videoList, watchAdList, watchShortVideoList and
     * weekList, this list is handed back exactly as inflated, with no configuration.
     */
    @NonNull
    public final RecyclerView dayList;

    @NonNull
    public final LinearLayout dayLl;

    @NonNull
    public final TextView daySignin;

    @NonNull
    public final TextView dayTip;

    @NonNull
    public final LinearLayout dzGroup;

    @NonNull
    public final TextView dzTip;

    @NonNull
    public final TextView dzTitle;

    @NonNull
    public final TextView dzTotleNum;

    @NonNull
    public final LinearLayout eatTasksLl;

    @NonNull
    public final RecyclerView foodList;

    @NonNull
    public final TextView foodTotleNum;

    /**
     * Read as the field binding.getBeforeFood rather than called; the same holds for getFood
     * below.
     */
    @NonNull
    public final TextView getBeforeFood;

    @NonNull
    public final TextView getFood;

    @NonNull
    public final TextView gotoCollect;

    @NonNull
    public final TextView gotoComics;

    @NonNull
    public final TextView gotoDz;

    @NonNull
    public final TextView gotoNovel;

    @NonNull
    public final TextView gotoShare;

    @NonNull
    public final TextView gotoUserInfo;

    @NonNull
    public final TextView gotoWatchAd;

    @NonNull
    public final TextView gotoWatchShortVideo;

    /**
     * Field names are the camel-case form of the ids: R.id.iv_box becomes ivBox and R.id.rl_box
     * becomes rlBox. Ids already in camel case, such as R.id.gotoDz, keep their spelling
     * unchanged.
     */
    @NonNull
    public final ImageView ivBox;

    @NonNull
    public final LinearLayout newUserDayLl;

    @NonNull
    public final TextView newUserDaySignin;

    @NonNull
    public final TextView newUserDayTitle;

    @NonNull
    public final LinearLayout newUserLl;

    @NonNull
    public final TextView newUserSignin;

    @NonNull
    public final TextView newUserTitle;

    @NonNull
    public final RecyclerView novelList;

    @NonNull
    public final LinearLayout novelTasksLl;

    @NonNull
    public final TextView novelTip;

    @NonNull
    public final TextView novelTotleNum;

    @NonNull
    public final LinearLayout otherTasksLl;

    @NonNull
    public final RelativeLayout rlBox;

    /**
     * Held as a NestedScrollView. Lookups in bind search all descendants of the root, so views
     * nested inside this scroller are found the same way as its siblings.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout shareGroup;

    @NonNull
    public final TextView shareTip;

    @NonNull
    public final TextView shareTitle;

    @NonNull
    public final TextView shareTotleNum;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvRule3;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final LinearLayout userInfoGroup;

    @NonNull
    public final TextView userInfoTotleNum;

    /**
     * Comes from R.id.v_money and is typed LinearLayout, so the element carrying that id must be a
     * LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout vMoney;

    @NonNull
    public final RecyclerView videoList;

    @NonNull
    public final LinearLayout videoTasksLl;

    @NonNull
    public final TextView videoTip;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final TextView videoTotleNum;

    @NonNull
    public final TextView watchAdExtraTip;

    @NonNull
    public final RecyclerView watchAdList;

    @NonNull
    public final TextView watchAdTip;

    @NonNull
    public final TextView watchAdTitle;

    @NonNull
    public final TextView watchAdTotleNum;

    @NonNull
    public final RecyclerView watchShortVideoList;

    @NonNull
    public final LinearLayout watchShortVideoTasksLl;

    @NonNull
    public final TextView watchShortVideoTip;

    @NonNull
    public final TextView watchShortVideoTitle;

    @NonNull
    public final TextView watchShortVideoTotleNum;

    @NonNull
    public final RecyclerView weekList;

    @NonNull
    public final LinearLayout weekLl;

    @NonNull
    public final TextView weekSignin;

    /**
     * This is the last field, and its id is the last one bind checks. Reaching the constructor
     * call means this lookup and every earlier one returned a view.
     */
    @NonNull
    public final TextView weekTip;

    /**
     * Private, so bind is the only way to build an instance. Arguments are positional and most
     * share the TextView type. Swapping two of them in bind, say collectTip and collectTitle,
     * still compiles but points each field at the other's view.
     */
    private AcMoneyBinding(@NonNull FrameLayout rootView, @NonNull TextView WatchShortVideoExtraTip,
            @NonNull LinearLayout adVideoTasksLl, @NonNull LinearLayout collectGroup,
            @NonNull TextView collectTip, @NonNull TextView collectTitle,
            @NonNull TextView collectTotleNum, @NonNull RecyclerView comicsList,
            @NonNull LinearLayout comicsTasksLl, @NonNull TextView comicsTip,
            @NonNull TextView comicsTotleNum, @NonNull RecyclerView dayList,
            @NonNull LinearLayout dayLl, @NonNull TextView daySignin, @NonNull TextView dayTip,
            @NonNull LinearLayout dzGroup, @NonNull TextView dzTip, @NonNull TextView dzTitle,
            @NonNull TextView dzTotleNum, @NonNull LinearLayout eatTasksLl,
            @NonNull RecyclerView foodList, @NonNull TextView foodTotleNum,
            @NonNull TextView getBeforeFood, @NonNull TextView getFood,
            @NonNull TextView gotoCollect, @NonNull TextView gotoComics, @NonNull TextView gotoDz,
            @NonNull TextView gotoNovel, @NonNull TextView gotoShare,
            @NonNull TextView gotoUserInfo, @NonNull TextView gotoWatchAd,
            @NonNull TextView gotoWatchShortVideo, @NonNull ImageView ivBox,
            @NonNull LinearLayout newUserDayLl, @NonNull TextView newUserDaySignin,
            @NonNull TextView newUserDayTitle, @NonNull LinearLayout newUserLl,
            @NonNull TextView newUserSignin, @NonNull TextView newUserTitle,
            @NonNull RecyclerView novelList, @NonNull LinearLayout novelTasksLl,
            @NonNull TextView novelTip, @NonNull TextView novelTotleNum,
            @NonNull LinearLayout otherTasksLl, @NonNull RelativeLayout rlBox,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout shareGroup,
            @NonNull TextView shareTip, @NonNull TextView shareTitle,
            @NonNull TextView shareTotleNum, @NonNull TextView tvCoin, @NonNull TextView tvMoney,
            @NonNull TextView tvRule3, @NonNull TextView tvTime, @NonNull TextView tvWithdraw,
            @NonNull LinearLayout userInfoGroup, @NonNull TextView userInfoTotleNum,
            @NonNull LinearLayout vMoney, @NonNull RecyclerView videoList,
            @NonNull LinearLayout videoTasksLl, @NonNull TextView videoTip,
            @NonNull TextView videoTitle, @NonNull TextView videoTotleNum,
            @NonNull TextView watchAdExtraTip, @NonNull RecyclerView watchAdList,
            @NonNull TextView watchAdTip, @NonNull TextView watchAdTitle,
            @NonNull TextView watchAdTotleNum, @NonNull RecyclerView watchShortVideoList,
            @NonNull LinearLayout watchShortVideoTasksLl, @NonNull TextView watchShortVideoTip,
            @NonNull TextView watchShortVideoTitle, @NonNull TextView watchShortVideoTotleNum,
            @NonNull RecyclerView weekList, @NonNull LinearLayout weekLl,
            @NonNull TextView weekSignin, @NonNull TextView weekTip) {
        // Assignments only. No view is read or changed, so building the binding has no effect on
        // what is shown.
        this.rootView = rootView;
        this.WatchShortVideoExtraTip = WatchShortVideoExtraTip;
        this.adVideoTasksLl = adVideoTasksLl;
        this.collectGroup = collectGroup;
        this.collectTip = collectTip;
        this.collectTitle = collectTitle;
        this.collectTotleNum = collectTotleNum;
        this.comicsList = comicsList;
        this.comicsTasksLl = comicsTasksLl;
        this.comicsTip = comicsTip;
        this.comicsTotleNum = comicsTotleNum;
        this.dayList = dayList;
        this.dayLl = dayLl;
        this.daySignin = daySignin;
        this.dayTip = dayTip;
        this.dzGroup = dzGroup;
        this.dzTip = dzTip;
        this.dzTitle = dzTitle;
        this.dzTotleNum = dzTotleNum;
        this.eatTasksLl = eatTasksLl;
        this.foodList = foodList;
        this.foodTotleNum = foodTotleNum;
        this.getBeforeFood = getBeforeFood;
        this.getFood = getFood;
        this.gotoCollect = gotoCollect;
        this.gotoComics = gotoComics;
        this.gotoDz = gotoDz;
        this.gotoNovel = gotoNovel;
        this.gotoShare = gotoShare;
        this.gotoUserInfo = gotoUserInfo;
        this.gotoWatchAd = gotoWatchAd;
        this.gotoWatchShortVideo = gotoWatchShortVideo;
        this.ivBox = ivBox;
        this.newUserDayLl = newUserDayLl;
        this.newUserDaySignin = newUserDaySignin;
        this.newUserDayTitle = newUserDayTitle;
        this.newUserLl = newUserLl;
        this.newUserSignin = newUserSignin;
        this.newUserTitle = newUserTitle;
        this.novelList = novelList;
        this.novelTasksLl = novelTasksLl;
        this.novelTip = novelTip;
        this.novelTotleNum = novelTotleNum;
        this.otherTasksLl = otherTasksLl;
        this.rlBox = rlBox;
        this.scrollView = scrollView;
        this.shareGroup = shareGroup;
        this.shareTip = shareTip;
        this.shareTitle = shareTitle;
        this.shareTotleNum = shareTotleNum;
        this.tvCoin = tvCoin;
        this.tvMoney = tvMoney;
        this.tvRule3 = tvRule3;
        this.tvTime = tvTime;
        this.tvWithdraw = tvWithdraw;
        this.userInfoGroup = userInfoGroup;
        this.userInfoTotleNum = userInfoTotleNum;
        this.vMoney = vMoney;
        this.videoList = videoList;
        this.videoTasksLl = videoTasksLl;
        this.videoTip = videoTip;
        this.videoTitle = videoTitle;
        this.videoTotleNum = videoTotleNum;
        this.watchAdExtraTip = watchAdExtraTip;
        this.watchAdList = watchAdList;
        this.watchAdTip = watchAdTip;
        this.watchAdTitle = watchAdTitle;
        this.watchAdTotleNum = watchAdTotleNum;
        this.watchShortVideoList = watchShortVideoList;
        this.watchShortVideoTasksLl = watchShortVideoTasksLl;
        this.watchShortVideoTip = watchShortVideoTip;
        this.watchShortVideoTitle = watchShortVideoTitle;
        this.watchShortVideoTotleNum = watchShortVideoTotleNum;
        this.weekList = weekList;
        this.weekLl = weekLl;
        this.weekSignin = weekSignin;
        this.weekTip = weekTip;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot() to FrameLayout, so callers can use
     * FrameLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Nothing is attached here; the caller must place getRoot() into a hierarchy itself.
     */
    @NonNull
    public static AcMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root element's layout params
        // are not resolved against any container.
        return inflate(inflater, null, false);
    }

    /**
     * Each call inflates R.layout.ac_money anew, so every call yields a separate tree and a
     * separate binding that share no views.
     */
    @NonNull
    public static AcMoneyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, so bind always receives
        // the inflated root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ac_money, parent, false);
        // Attaching happens before bind runs. If a required view is missing, the root is already
        // inside parent when the exception is thrown.
        if (attachToParent) {
            // addView keeps the layout params the inflater built from parent, so the root retains
            // the sizes declared on the layout's root element.
            parent.addView(root);
        }
        // Runs the same checks as a direct bind call; inflate adds no validation of its own.
        return bind(root);
    }

    /**
     * Works on any view tree that carries these ids below a FrameLayout root, not only one
     * produced by inflate. Each lookup walks the tree from the top, so the cost grows with the
     * number of ids times the size of the tree.
     */
    @NonNull
    public static AcMoneyBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found.
        int id;
        // Each break jumps past the return to the throw after the block. The return inside the
        // block is reached only when no break fired.
        missingId: {
            // Ids are checked in a fixed order, and only the first absent one is reported. If both
            // dayTip and weekTip were missing, the dayTip check fails first and id stays
            // R.id.dayTip. The message then names dayTip, and weekTip is never searched for.
            id = R.id.WatchShortVideoExtraTip;
            TextView WatchShortVideoExtraTip = ViewBindings.findChildViewById(rootView, id);
            if (WatchShortVideoExtraTip == null) {
                break missingId;
            }

            id = R.id.adVideoTasksLl;
            LinearLayout adVideoTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (adVideoTasksLl == null) {
                break missingId;
            }

            id = R.id.collectGroup;
            LinearLayout collectGroup = ViewBindings.findChildViewById(rootView, id);
            if (collectGroup == null) {
                break missingId;
            }

            id = R.id.collectTip;
            TextView collectTip = ViewBindings.findChildViewById(rootView, id);
            if (collectTip == null) {
                break missingId;
            }

            id = R.id.collectTitle;
            TextView collectTitle = ViewBindings.findChildViewById(rootView, id);
            if (collectTitle == null) {
                break missingId;
            }

            id = R.id.collectTotleNum;
            TextView collectTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (collectTotleNum == null) {
                break missingId;
            }

            // The found view is cast to RecyclerView when assigned. A view of another class under
            // R.id.comicsList throws ClassCastException here instead of reaching the missing-view
            // path.
            id = R.id.comicsList;
            RecyclerView comicsList = ViewBindings.findChildViewById(rootView, id);
            if (comicsList == null) {
                break missingId;
            }

            id = R.id.comicsTasksLl;
            LinearLayout comicsTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (comicsTasksLl == null) {
                break missingId;
            }

            id = R.id.comicsTip;
            TextView comicsTip = ViewBindings.findChildViewById(rootView, id);
            if (comicsTip == null) {
                break missingId;
            }

            id = R.id.comicsTotleNum;
            TextView comicsTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (comicsTotleNum == null) {
                break missingId;
            }

            id = R.id.dayList;
            RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
            if (dayList == null) {
                break missingId;
            }

            id = R.id.dayLl;
            LinearLayout dayLl = ViewBindings.findChildViewById(rootView, id);
            if (dayLl == null) {
                break missingId;
            }

            id = R.id.daySignin;
            TextView daySignin = ViewBindings.findChildViewById(rootView, id);
            if (daySignin == null) {
                break missingId;
            }

            id = R.id.dayTip;
            TextView dayTip = ViewBindings.findChildViewById(rootView, id);
            if (dayTip == null) {
                break missingId;
            }

            id = R.id.dzGroup;
            LinearLayout dzGroup = ViewBindings.findChildViewById(rootView, id);
            if (dzGroup == null) {
                break missingId;
            }

            id = R.id.dzTip;
            TextView dzTip = ViewBindings.findChildViewById(rootView, id);
            if (dzTip == null) {
                break missingId;
            }

            id = R.id.dzTitle;
            TextView dzTitle = ViewBindings.findChildViewById(rootView, id);
            if (dzTitle == null) {
                break missingId;
            }

            id = R.id.dzTotleNum;
            TextView dzTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (dzTotleNum == null) {
                break missingId;
            }

            id = R.id.eatTasksLl;
            LinearLayout eatTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (eatTasksLl == null) {
                break missingId;
            }

            id = R.id.foodList;
            RecyclerView foodList = ViewBindings.findChildViewById(rootView, id);
            if (foodList == null) {
                break missingId;
            }

            id = R.id.foodTotleNum;
            TextView foodTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (foodTotleNum == null) {
                break missingId;
            }

            id = R.id.getBeforeFood;
            TextView getBeforeFood = ViewBindings.findChildViewById(rootView, id);
            if (getBeforeFood == null) {
                break missingId;
            }

            id = R.id.getFood;
            TextView getFood = ViewBindings.findChildViewById(rootView, id);
            if (getFood == null) {
                break missingId;
            }

            id = R.id.gotoCollect;
            TextView gotoCollect = ViewBindings.findChildViewById(rootView, id);
            if (gotoCollect == null) {
                break missingId;
            }

            id = R.id.gotoComics;
            TextView gotoComics = ViewBindings.findChildViewById(rootView, id);
            if (gotoComics == null) {
                break missingId;
            }

            id = R.id.gotoDz;
            TextView gotoDz = ViewBindings.findChildViewById(rootView, id);
            if (gotoDz == null) {
                break missingId;
            }

            id = R.id.gotoNovel;
            TextView gotoNovel = ViewBindings.findChildViewById(rootView, id);
            if (gotoNovel == null) {
                break missingId;
            }

            id = R.id.gotoShare;
            TextView gotoShare = ViewBindings.findChildViewById(rootView, id);
            if (gotoShare == null) {
                break missingId;
            }

            id = R.id.gotoUserInfo;
            TextView gotoUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (gotoUserInfo == null) {
                break missingId;
            }

            id = R.id.gotoWatchAd;
            TextView gotoWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (gotoWatchAd == null) {
                break missingId;
            }

            id = R.id.gotoWatchShortVideo;
            TextView gotoWatchShortVideo = ViewBindings.findChildViewById(rootView, id);
            if (gotoWatchShortVideo == null) {
                break missingId;
            }

            // Only the id matters, not the view's position. Moving this view into another
            // container within the layout keeps the lookup working.
            id = R.id.iv_box;
            ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
            if (ivBox == null) {
                break missingId;
            }

            id = R.id.newUserDayLl;
            LinearLayout newUserDayLl = ViewBindings.findChildViewById(rootView, id);
            if (newUserDayLl == null) {
                break missingId;
            }

            id = R.id.newUserDaySignin;
            TextView newUserDaySignin = ViewBindings.findChildViewById(rootView, id);
            if (newUserDaySignin == null) {
                break missingId;
            }

            id = R.id.newUserDayTitle;
            TextView newUserDayTitle = ViewBindings.findChildViewById(rootView, id);
            if (newUserDayTitle == null) {
                break missingId;
            }

            id = R.id.newUserLl;
            LinearLayout newUserLl = ViewBindings.findChildViewById(rootView, id);
            if (newUserLl == null) {
                break missingId;
            }

            id = R.id.newUserSignin;
            TextView newUserSignin = ViewBindings.findChildViewById(rootView, id);
            if (newUserSignin == null) {
                break missingId;
            }

            id = R.id.newUserTitle;
            TextView newUserTitle = ViewBindings.findChildViewById(rootView, id);
            if (newUserTitle == null) {
                break missingId;
            }

            id = R.id.novelList;
            RecyclerView novelList = ViewBindings.findChildViewById(rootView, id);
            if (novelList == null) {
                break missingId;
            }

            id = R.id.novelTasksLl;
            LinearLayout novelTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (novelTasksLl == null) {
                break missingId;
            }

            id = R.id.novelTip;
            TextView novelTip = ViewBindings.findChildViewById(rootView, id);
            if (novelTip == null) {
                break missingId;
            }

            id = R.id.novelTotleNum;
            TextView novelTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (novelTotleNum == null) {
                break missingId;
            }

            id = R.id.otherTasksLl;
            LinearLayout otherTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (otherTasksLl == null) {
                break missingId;
            }

            // If the layout puts rl_box on something other than a RelativeLayout or a subclass of
            // it, this assignment fails with ClassCastException.
            id = R.id.rl_box;
            RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
            if (rlBox == null) {
                break missingId;
            }

            // If two views in the tree share an id, the lookup returns the first match, visiting
            // the root's children in index order and searching each subtree before the next. The
            // other view is never bound.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shareGroup;
            LinearLayout shareGroup = ViewBindings.findChildViewById(rootView, id);
            if (shareGroup == null) {
                break missingId;
            }

            id = R.id.shareTip;
            TextView shareTip = ViewBindings.findChildViewById(rootView, id);
            if (shareTip == null) {
                break missingId;
            }

            id = R.id.shareTitle;
            TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareTitle == null) {
                break missingId;
            }

            id = R.id.shareTotleNum;
            TextView shareTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (shareTotleNum == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_rule3;
            TextView tvRule3 = ViewBindings.findChildViewById(rootView, id);
            if (tvRule3 == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_withdraw;
            TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdraw == null) {
                break missingId;
            }

            id = R.id.userInfoGroup;
            LinearLayout userInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (userInfoGroup == null) {
                break missingId;
            }

            id = R.id.userInfoTotleNum;
            TextView userInfoTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (userInfoTotleNum == null) {
                break missingId;
            }

            // Lookups follow this fixed order, not the order of views in the layout, which is why
            // v_money is checked after the user info views.
            id = R.id.v_money;
            LinearLayout vMoney = ViewBindings.findChildViewById(rootView, id);
            if (vMoney == null) {
                break missingId;
            }

            id = R.id.videoList;
            RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            id = R.id.videoTasksLl;
            LinearLayout videoTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (videoTasksLl == null) {
                break missingId;
            }

            id = R.id.videoTip;
            TextView videoTip = ViewBindings.findChildViewById(rootView, id);
            if (videoTip == null) {
                break missingId;
            }

            id = R.id.videoTitle;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            id = R.id.videoTotleNum;
            TextView videoTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (videoTotleNum == null) {
                break missingId;
            }

            // Checked near the end, whereas WatchShortVideoExtraTip is checked first. A layout
            // missing both is reported as missing WatchShortVideoExtraTip.
            id = R.id.watchAdExtraTip;
            TextView watchAdExtraTip = ViewBindings.findChildViewById(rootView, id);
            if (watchAdExtraTip == null) {
                break missingId;
            }

            id = R.id.watchAdList;
            RecyclerView watchAdList = ViewBindings.findChildViewById(rootView, id);
            if (watchAdList == null) {
                break missingId;
            }

            id = R.id.watchAdTip;
            TextView watchAdTip = ViewBindings.findChildViewById(rootView, id);
            if (watchAdTip == null) {
                break missingId;
            }

            id = R.id.watchAdTitle;
            TextView watchAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (watchAdTitle == null) {
                break missingId;
            }

            id = R.id.watchAdTotleNum;
            TextView watchAdTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (watchAdTotleNum == null) {
                break missingId;
            }

            id = R.id.watchShortVideoList;
            RecyclerView watchShortVideoList = ViewBindings.findChildViewById(rootView, id);
            if (watchShortVideoList == null) {
                break missingId;
            }

            id = R.id.watchShortVideoTasksLl;
            LinearLayout watchShortVideoTasksLl = ViewBindings.findChildViewById(rootView, id);
            if (watchShortVideoTasksLl == null) {
                break missingId;
            }

            id = R.id.watchShortVideoTip;
            TextView watchShortVideoTip = ViewBindings.findChildViewById(rootView, id);
            if (watchShortVideoTip == null) {
                break missingId;
            }

            id = R.id.watchShortVideoTitle;
            TextView watchShortVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (watchShortVideoTitle == null) {
                break missingId;
            }

            id = R.id.watchShortVideoTotleNum;
            TextView watchShortVideoTotleNum = ViewBindings.findChildViewById(rootView, id);
            if (watchShortVideoTotleNum == null) {
                break missingId;
            }

            id = R.id.weekList;
            RecyclerView weekList = ViewBindings.findChildViewById(rootView, id);
            if (weekList == null) {
                break missingId;
            }

            id = R.id.weekLl;
            LinearLayout weekLl = ViewBindings.findChildViewById(rootView, id);
            if (weekLl == null) {
                break missingId;
            }

            id = R.id.weekSignin;
            TextView weekSignin = ViewBindings.findChildViewById(rootView, id);
            if (weekSignin == null) {
                break missingId;
            }

            // Last lookup. Once it succeeds, every required view has been found, and the
            // constructor call that follows cannot meet a missing view.
            id = R.id.weekTip;
            TextView weekTip = ViewBindings.findChildViewById(rootView, id);
            if (weekTip == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type throws ClassCastException here.
            return new AcMoneyBinding((FrameLayout) rootView, WatchShortVideoExtraTip,
                    adVideoTasksLl, collectGroup, collectTip, collectTitle, collectTotleNum,
                    comicsList, comicsTasksLl, comicsTip, comicsTotleNum, dayList, dayLl, daySignin,
                    dayTip, dzGroup, dzTip, dzTitle, dzTotleNum, eatTasksLl, foodList, foodTotleNum,
                    getBeforeFood, getFood, gotoCollect, gotoComics, gotoDz, gotoNovel, gotoShare,
                    gotoUserInfo, gotoWatchAd, gotoWatchShortVideo, ivBox, newUserDayLl,
                    newUserDaySignin, newUserDayTitle, newUserLl, newUserSignin, newUserTitle,
                    novelList, novelTasksLl, novelTip, novelTotleNum, otherTasksLl, rlBox,
                    scrollView, shareGroup, shareTip, shareTitle, shareTotleNum, tvCoin, tvMoney,
                    tvRule3, tvTime, tvWithdraw, userInfoGroup, userInfoTotleNum, vMoney, videoList,
                    videoTasksLl, videoTip, videoTitle, videoTotleNum, watchAdExtraTip, watchAdList,
                    watchAdTip, watchAdTitle, watchAdTotleNum, watchShortVideoList,
                    watchShortVideoTasksLl, watchShortVideoTip, watchShortVideoTitle,
                    watchShortVideoTotleNum, weekList, weekLl, weekSignin, weekTip);
        }
        // Fails with the missing view's resource name instead of returning a partly filled
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the package:type/entry form, so the message ends with something
        // like <package>:id/weekTip. Because this throws rather than returns, callers of inflate
        // or bind get no binding at all when the layout lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
