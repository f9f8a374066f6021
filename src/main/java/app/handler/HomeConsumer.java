/*
 * Handles the results of the home screen's network calls for HomeFragment, with the action code
 * choosing both the type accept expects and what gets updated. Actions 0 and 3 store the video
 * detail and go on to load the introduction. Action 1 fills the like, collect and share counts and
 * icons, and action 4 shows the filing text. Action 2 and the default report a Throwable. Success
 * actions must be registered as the onNext consumer and 2 or the default as the onError consumer,
 * because accept casts its argument without checking.
 */
package app.handler;

import android.text.TextUtils;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.DetailBodyBean;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import apm.util.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.cash.listeners.ShortCoinSubscriber;

import org.slf4j.Logger;

import text.StringUtils;

import toast.ToastUtils;

import app.ui.VideoHelper;

public final class HomeConsumer implements Consumer {
    public final int action;
    public final HomeFragment fragment;

    public HomeConsumer(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        VideoDetailBack videoDetailBack;
        switch (this.action) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    this.fragment.videoDetail = (VideoDetailBack) baseResponse.getData();
                    // Counts are requested as soon as any detail arrives, before the id check, so
                    // they load even when the detail has to be fetched again.
                    this.fragment.loadPraiseCount();
                    videoDetailBack = this.fragment.videoDetail;
                    // A non-zero id goes straight on to the introduction, and an id of 0 sends the
                    // second request below instead.
                    if (videoDetailBack.id != 0) {
                        this.fragment.loadIntroduce();
                        return;
                    }
                    // No detail yet: request it again with the current user
                    DetailBodyBean detailBodyBean = new DetailBodyBean();
                    detailBodyBean.id = this.fragment.videoId;
                    // The request reuses fragment.videoId, which HomeDrawListener sets from the
                    // playing drama_id, together with fixed typeId and source values.
                    detailBodyBean.typeId = "S1";
                    detailBodyBean.source = 1;
                    Logger logger = AppGlobals.logger;
                    AppGlobals appGlobals = AppHolder.instance;
                    // With no userInfo the userId is sent as an empty string; otherwise the
                    // numeric id is appended to an empty builder, so an id of 42 gives "42".
                    detailBodyBean.userId = appGlobals.userInfo != null ? StringUtils.appendNumber(new StringBuilder(), appGlobals.userInfo.id, "") : "";
                    detailBodyBean.toString();
                    // The reply is delivered on the main thread to a new HomeConsumer with action
                    // 3, and errors go to ShortCoinSubscriber. Keeping the Disposable lets
                    // HomeDrawListener cancel it when a new episode starts playing, so a late
                    // reply cannot overwrite the new episode's detail.
                    this.fragment.videoDetailDisposable = this.fragment.api().videoDetail(detailBodyBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HomeConsumer(this.fragment, 3), new ShortCoinSubscriber(24));
                    return;
                }
                this.fragment.presenter.getClass();
                helper.ResponseHelper.handleError(baseResponse);
                return;
            }
            case 1: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    // Besides isSuccess, the view is only updated when the code is 200; any other
                    // successful code returns without touching fields or views.
                    if (baseResponse.getCode() == 200) {
                        this.fragment.praiseBack = (PraiseBack) baseResponse.getData();
                        // hasLoaded takes the server's praise flag and autoPlay below takes its
                        // collect flag; HomeClickListener reads both to decide which toggle to
                        // send next.
                        this.fragment.hasLoaded = this.fragment.praiseBack.isPraise;
                        ((FragmentNewHomeBinding) this.fragment.binding).tvZanCount.setText(VideoHelper.formatCount(this.fragment.praiseBack.total));
                        ((FragmentNewHomeBinding) this.fragment.binding).tvCollectCount.setText(VideoHelper.formatCount(this.fragment.praiseBack.collectNum));
                        ((FragmentNewHomeBinding) this.fragment.binding).tvForwardCount.setText(VideoHelper.formatCount(this.fragment.praiseBack.shareNum));
                        if (this.fragment.hasLoaded) {
                            ((FragmentNewHomeBinding) this.fragment.binding).ivZan.setImageResource(R.drawable.icon_home_zan);
                        } else {
                            ((FragmentNewHomeBinding) this.fragment.binding).ivZan.setImageResource(R.drawable.icon_home_zan_default);
                        }
                        this.fragment.autoPlay = this.fragment.praiseBack.isCollect;
                        if (this.fragment.autoPlay) {
                            ((FragmentNewHomeBinding) this.fragment.binding).ivCollect.setImageResource(R.drawable.icon_video_collected);
                            return;
                        } else {
                            ((FragmentNewHomeBinding) this.fragment.binding).ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                            return;
                        }
                    }
                    return;
                }
                this.fragment.presenter.getClass();
                helper.ResponseHelper.handleError(baseResponse);
                return;
            }
            case 2: {
                // Logs the failure, shows a network-error toast and closes LoadingDialog; the
                // default case does the same but leaves the dialog open.
                Throwable th = (Throwable) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.getClass();
                th.printStackTrace();
                ToastUtils.show(this.fragment.context, "网络异常，请稍后再试");
                LoadingDialog.dismiss();
                return;
            }
            case 3: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    // This is the result of the second detail request from action 0. It neither
                    // checks the id again nor reloads counts, so an id of 0 here still leads to
                    // loadIntroduce.
                    this.fragment.videoDetail = (VideoDetailBack) baseResponse.getData();
                    this.fragment.loadIntroduce();
                    return;
                }
                this.fragment.presenter.getClass();
                helper.ResponseHelper.handleError(baseResponse);
                return;
            }
            case 4: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    this.fragment.introduce = (VideoIntroduceBack) baseResponse.getData();
                    // TextUtils.isEmpty treats null and empty filings alike, and either one clears
                    // the label.
                    if (!TextUtils.isEmpty(this.fragment.introduce.filings)) {
                        ((FragmentNewHomeBinding) this.fragment.binding).beian.setText(this.fragment.introduce.filings);
                    } else {
                        ((FragmentNewHomeBinding) this.fragment.binding).beian.setText("");
                    }
                } else {
                    this.fragment.presenter.getClass();
                    helper.ResponseHelper.handleError(baseResponse);
                }
                // The dialog is closed after both a successful and a failed response.
                LoadingDialog.dismiss();
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.getClass();
                th.printStackTrace();
                ToastUtils.show(this.fragment.context, "网络异常，请稍后再试");
                return;
            }
        }
    }
}
