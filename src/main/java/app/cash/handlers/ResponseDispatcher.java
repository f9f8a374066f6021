package app.cash.handlers;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.PayTypeBean;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.library.net.bean.WelfareBean;
import com.weltatra.ztdh.app.activity.cash.ChargeVipActivity;
import com.weltatra.ztdh.app.activity.login.LoginAccountActivity;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.activity.search.SearchInputActivity;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.base.BaseFragment;
import com.weltatra.ztdh.app.fragment.MoneyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import app.callback.MultiCallback;
import apm.util.LoadingDialog;
import app.ui.ErrorHandler;
import app.ui.RecommendShortVideoDialog;
import app.ui.VideoHelper;
import toast.ToastUtils;
import app.handler.EatSignClickListener;
import app.handler.NewUserClickListener;
import app.handler.RepairEatCallback;

// Handles a server response; kind selects which screen the result belongs to.
public final class ResponseDispatcher implements Consumer {
    /**
     * Kind decides how target and extra are cast. A pair that does not match its kind throws
     * ClassCastException in accept. Kinds 0 to 9 are explicit and any other value takes the
     * recommend-dialog branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResponseDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ChargeVipActivity.onOpenVipResult((ChargeVipActivity) target, (PayTypeBean) extra, (BaseResponse) obj);
                break;
            case 1:
                LoginAccountActivity.onLoginResponse((LoginAccountActivity) target, (BaseRequestBean) extra, (BaseResponse) obj);
                break;
            case 2:
                SearchActivity.filterTips((SearchActivity) target, (String) extra, (BaseResponse) obj);
                break;
            case 3:
                SearchInputActivity.onTipsLoaded((SearchInputActivity) target, (String) extra, (BaseResponse) obj);
                break;
            case 4:
                EatSignClickListener listener = (EatSignClickListener) target;
                WelfareBean welfare = (WelfareBean) extra;
                BaseResponse response = (BaseResponse) obj;
                // Loading is dismissed before the code is checked, so it closes on success and on
                // failure alike.
                LoadingDialog.dismissLoading();
                if (response.getCode() == 200) {
                    MoneyFragment fragment = listener.fragment;
                    fragment.loadData();
                    // Only the first task whose taskNum equals extraProgress shows a dialog. If
                    // none matches, the data still reloads but no reward dialog appears.
                    for (WelfareBean.TaskBean task : welfare.taskList) {
                        if (task.taskNum == welfare.extraProgress) {
                            StringBuilder sb = new StringBuilder();
                            // The reward amount is wrapped in a coloured font tag. For example,
                            // rewardNum 50 gives "恭喜！获得<font color='#FE2C49'>50</font>金币".
                            sb.append("恭喜！获得<font color='#FE2C49'>");
                            sb.append(task.rewardNum);
                            sb.append("</font>金币");
                            fragment.showDialog(sb.toString());
                            break;
                        }
                    }
                } else {
                    BaseFragment fragment = listener.fragment;
                    // The server message gets a fixed retry suffix, e.g. "error" becomes
                    // "error，请稍后再试".
                    ToastUtils.show(fragment.context, response.getMsg() + "，请稍后再试");
                }
                break;
            case 5:
                RepairEatCallback callback = (RepairEatCallback) target;
                WelfareBean.TaskBean task = (WelfareBean.TaskBean) extra;
                BaseResponse response2 = (BaseResponse) obj;
                LoadingDialog.dismissLoading();
                // Unlike kind 4, the reward comes straight from the task passed in, with no search
                // of a task list.
                if (response2.getCode() == 200) {
                    callback.owner.fragment.loadData();
                    StringBuilder sb = new StringBuilder();
                    sb.append("恭喜！获得<font color='#FE2C49'>");
                    sb.append(task.rewardNum);
                    sb.append("</font>金币");
                    callback.owner.fragment.showDialog(sb.toString());
                } else {
                    BaseFragment fragment = callback.owner.fragment;
                    ToastUtils.show(fragment.context, response2.getMsg() + "，请稍后再试");
                }
                break;
            case 6:
                NewUserClickListener listener2 = (NewUserClickListener) target;
                WelfareBean welfare2 = (WelfareBean) extra;
                BaseResponse response3 = (BaseResponse) obj;
                LoadingDialog.dismissLoading();
                if (response3.getCode() == 200) {
                    MoneyFragment fragment2 = listener2.fragment;
                    fragment2.loadData();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("恭喜！获得<font color='#FE2C49'>");
                    // Cash reward: rewardCash is shown with a different unit suffix from the coin
                    // rewards.
                    sb2.append(welfare2.rewardCash);
                    sb2.append("</font>元现金");
                    fragment2.showDialog(sb2.toString());
                } else {
                    BaseFragment fragment2 = listener2.fragment;
                    ToastUtils.show(fragment2.context, response3.getMsg() + "，请稍后再试");
                }
                break;
            case 7:
                MultiCallback callback2 = (MultiCallback) target;
                WelfareBean welfare3 = (WelfareBean) extra;
                BaseResponse response4 = (BaseResponse) obj;
                LoadingDialog.dismissLoading();
                if (response4.getCode() == 200) {
                    // The MultiCallback's own target is cast here, so it must wrap a
                    // NewUserClickListener on both branches.
                    NewUserClickListener listener3 = (NewUserClickListener) callback2.target;
                    listener3.fragment.loadData();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("恭喜！获得<font color='#FE2C49'>");
                    sb3.append(welfare3.rewardCash);
                    sb3.append("</font>元现金");
                    listener3.fragment.showDialog(sb3.toString());
                } else {
                    NewUserClickListener listener4 = (NewUserClickListener) callback2.target;
                    BaseFragment fragment3 = listener4.fragment;
                    ToastUtils.show(fragment3.context, response4.getMsg() + "，请稍后再试");
                }
                break;
            case 8: {
                VideoBack requestBean = (VideoBack) target;
                Context context = (Context) extra;
                BaseResponse response5 = (BaseResponse) obj;
                LoadingDialog.dismissLoading();
                if (response5.getCode() == 200) {
                    VideoDetailBack detailBean = (VideoDetailBack) response5.getData();
                    // A non-empty field on the request replaces the server value. An empty field
                    // leaves the server value in place.
                    if (!TextUtils.isEmpty(requestBean.desc)) {
                        detailBean.desc = requestBean.desc;
                    }
                    if (!TextUtils.isEmpty(requestBean.cover)) {
                        detailBean.cover = requestBean.cover;
                    }
                    if (!TextUtils.isEmpty(requestBean.classify)) {
                        detailBean.classify = requestBean.classify;
                    }
                    if (!TextUtils.isEmpty(requestBean.filings)) {
                        detailBean.filings = requestBean.filings;
                    }
                    // The video opens directly only when desc, cover and classify are all
                    // non-empty. Filings is not required.
                    if (!TextUtils.isEmpty(detailBean.desc) && !TextUtils.isEmpty(detailBean.cover)
                            && !TextUtils.isEmpty(detailBean.classify)) {
                        VideoHelper.openVideoDetail(context, detailBean);
                    } else {
                        // Missing intro data: fetch it first, then open the video (kind 9)
                        IntroduceBodyBean body = new IntroduceBodyBean();
                        body.id = detailBean.id;
                        body.typeId = detailBean.typeId;
                        // The request runs on the io scheduler and delivers on the main thread,
                        // because kind 9 updates the UI and opens the video.
                        AppHolder.instance.getApi().movieDesc(body).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResponseDispatcher(9, detailBean, context), new ErrorHandler(context, 1))
                                .isDisposed();
                    }
                } else {
                    ToastUtils.show(context, response5.getMsg());
                }
                break;
            }
            case 9: {
                VideoDetailBack detailBean2 = (VideoDetailBack) target;
                Context context2 = (Context) extra;
                BaseResponse response6 = (BaseResponse) obj;
                if (response6.getCode() == 200) {
                    VideoIntroduceBack introduce = (VideoIntroduceBack) response6.getData();
                    // All four fields are overwritten unconditionally, including any non-empty
                    // ones copied from the request in kind 8.
                    detailBean2.desc = introduce.introduce;
                    detailBean2.cover = introduce.cover;
                    detailBean2.classify = introduce.classify;
                    detailBean2.filings = introduce.filings;
                    VideoHelper.openVideoDetail(context2, detailBean2);
                } else {
                    ToastUtils.show(context2, response6.getMsg());
                }
                // Dismissed after both branches, so loading closes whether or not the video
                // opened.
                LoadingDialog.dismissLoading();
                break;
            }
            default: {
                RecommendShortVideoDialog dialog = (RecommendShortVideoDialog) target;
                Activity activity = (Activity) extra;
                BaseResponse response7 = (BaseResponse) obj;
                if (response7.getCode() == 200) {
                    AppGlobals globals = AppHolder.instance;
                    // The response is stored globally before the open check, so it is kept even
                    // when the activity is then finished.
                    globals.userTasks = response7;
                    if (!globals.isWelfareOpen()) {
                        // With a null activity and welfare closed, this branch does nothing.
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        TextView tipView = dialog.titleView;
                        // If tipView is null, the video list and adapter are left untouched.
                        if (tipView != null) {
                            tipView.setText(Html.fromHtml("看剧累计<font color='#FE2C49'>"
                                    + ((WelfareBean) response7.getData()).extraReached
                                    + "</font>分钟，得<font color='#FE2C49'>"
                                    + ((WelfareBean) response7.getData()).extraNum
                                    + "金币</font>可提现"));
                            ArrayList videoList = dialog.videos;
                            // The list is cleared first so repeated responses replace the old
                            // entries rather than add to them.
                            videoList.clear();
                            // At most the first three short videos are kept. Five items give
                            // three, two give two, and an empty list leaves it empty.
                            if (((WelfareBean) response7.getData()).shortList.size() > 3) {
                                videoList.addAll(((WelfareBean) response7.getData()).shortList.subList(0, 3));
                            } else {
                                videoList.addAll(((WelfareBean) response7.getData()).shortList);
                            }
                            dialog.videoAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
    }
}
