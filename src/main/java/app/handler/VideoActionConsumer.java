/*
 * Handles the short-video fragment's Rx results; the action code chosen at construction fixes both
 * the payload type and what is done with it. Codes 0, 2, 4 and 6 receive the video list or a
 * BaseResponse for praise info, the collect toggle and the like toggle. Codes 1, 3, 5 and the
 * default receive a Throwable, log it and show a toast. Results are written to the VideoModel at
 * the pager's current item and to the current TikTokView, and codes 2, 4, 5, 6 and the default
 * dismiss the shared LoadingDialog.
 */
package app.handler;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.PraiseBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.video.ActionRunnable;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.video.TikTokView;

import apm.util.LoadingDialog;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import toast.ToastUtils;

// 短视频页的网络回调，按 action 区分列表、点赞、收藏等结果
public final class VideoActionConsumer implements Consumer {
    public final int action;
    public final LocalShortVideoFragment fragment;

    public VideoActionConsumer(LocalShortVideoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object data) {
        switch (action) {
            case 0: { // 视频列表
                ArrayList<VideoModel> list = (ArrayList<VideoModel>) data;
                // Clearing loading lets the page listener request the next page again.
                fragment.loading = false;
                // pageIndex is incremented before the check below, so only the first successful
                // load (0 to 1) posts ActionRunnable 5 to the pager.
                fragment.pageIndex++;
                // The new list replaces the old contents rather than extending them, and the
                // adapter is notified only after both steps.
                fragment.videoModels.clear();
                fragment.videoModels.addAll(list);
                fragment.pagerAdapter.notifyDataSetChanged();
                if (fragment.pageIndex == 1) {
                    fragment.binding.viewPager2.post(new ActionRunnable(fragment, 5));
                }
                break;
            }
            case 1: {
                Throwable throwable = (Throwable) data;
                throwable.printStackTrace();
                // Clearing loading on failure too lets a later page change retry loadPage.
                fragment.loading = false;
                ToastUtils.show(fragment.context, "网络异常，请稍后再试!");
                break;
            }
            case 2: { // 点赞、收藏、分享信息
                BaseResponse response = (BaseResponse) data;
                if (fragment.presenter.isSuccess(response)) {
                    // Beyond the presenter's success check only code 200 applies the data; any
                    // other successful code changes nothing but still dismisses the dialog.
                    if (response.getCode() == 200) {
                        fragment.praiseBack = (PraiseBack) response.getData();
                        // Counts go to whichever item is current when the response arrives.
                        VideoModel model = fragment.videoModels.get(fragment.binding.viewPager2.getCurrentItem());
                        model.setZan(fragment.praiseBack.isPraise);
                        model.setCollect(fragment.praiseBack.isCollect);
                        model.setZanNum(fragment.praiseBack.total);
                        model.setCollectNum(fragment.praiseBack.collectNum);
                        model.setShareNum(fragment.praiseBack.shareNum);
                        TikTokView tikTokView = fragment.currentTikTokView;
                        // With no current TikTokView the model is still updated and only the
                        // on-screen counts are skipped.
                        if (tikTokView != null) {
                            PraiseBack praiseBack = fragment.praiseBack;
                            boolean isPraise = praiseBack.isPraise;
                            tikTokView.updatePraise(praiseBack.total, fragment.binding.viewPager2.getCurrentItem(), isPraise);
                            boolean isCollect = fragment.praiseBack.isCollect;
                            fragment.currentTikTokView.updateCollect(fragment.praiseBack.collectNum,
                                    fragment.binding.viewPager2.getCurrentItem(), isCollect);
                            fragment.currentTikTokView.updateShare(fragment.praiseBack.shareNum,
                                    fragment.binding.viewPager2.getCurrentItem());
                        }
                    }
                } else {
                    fragment.presenter.handleError(response);
                }
                // Dismissed whether or not the response succeeded.
                LoadingDialog.dismiss();
                break;
            }
            case 3: {
                Throwable throwable = (Throwable) data;
                throwable.printStackTrace();
                ToastUtils.show(fragment.context, "网络异常，请稍后再试!");
                break;
            }
            case 4: { // 收藏 / 取消收藏
                BaseResponse response = (BaseResponse) data;
                if (fragment.presenter.isSuccess(response)) {
                    // The collect flag is flipped locally from the model's own state rather than
                    // read from the response, with delta set to +1 for adding and -1 for removing.
                    int delta = 1;
                    VideoModel model = fragment.videoModels.get(fragment.binding.viewPager2.getCurrentItem());
                    if (model.isCollect()) {
                        model.setCollect(false);
                        ToastUtils.show(fragment.context, "取消收藏");
                        delta = -1;
                    } else {
                        model.setCollect(true);
                        ToastUtils.show(fragment.context, "收藏成功");
                    }
                    boolean collect = model.isCollect();
                    // The model's stored count is adjusted and then shown. For example, a
                    // stored count of 10 becomes 9 after removing and 11 after adding.
                    model.setCollectNum(model.getCollectNum() + delta);
                    fragment.currentTikTokView.updateCollect(model.getCollectNum(),
                            fragment.binding.viewPager2.getCurrentItem(), collect);
                } else {
                    fragment.presenter.handleError(response);
                }
                LoadingDialog.dismiss();
                break;
            }
            case 5: {
                Throwable throwable = (Throwable) data;
                throwable.printStackTrace();
                // Unlike codes 1 and 3, this failure path also dismisses the loading dialog.
                ToastUtils.show(fragment.context, "网络异常，请稍后再试");
                LoadingDialog.dismiss();
                break;
            }
            case 6: { // 点赞 / 取消点赞
                BaseResponse response = (BaseResponse) data;
                if (fragment.presenter.isSuccess(response)) {
                    if (response.getCode() == 200) {
                        // The toast reads the pre-toggle state, so an item already liked reports a
                        // removed like. Counts are then fetched again through requestPraiseInfo
                        // instead of being changed locally.
                        if (fragment.videoModels.get(fragment.binding.viewPager2.getCurrentItem()).isZan()) {
                            ToastUtils.show(fragment.context, "取消点赞");
                        } else {
                            ToastUtils.show(fragment.context, "点赞成功");
                        }
                        fragment.requestPraiseInfo();
                    }
                } else {
                    fragment.presenter.handleError(response);
                }
                LoadingDialog.dismiss();
                break;
            }
            default: {
                // Every code above 6 lands here and is treated as a failed operation.
                Throwable throwable = (Throwable) data;
                throwable.printStackTrace();
                ToastUtils.show(fragment.context, "操作失败！请稍后重试");
                LoadingDialog.dismiss();
                break;
            }
        }
    }
}
