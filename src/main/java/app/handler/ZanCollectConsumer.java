/*
 * Applies the result of a collect or praise toggle to HomeFragment. state selects what is shown: 0
 * turns the icon and flag off and any other value turns them on, and the response body is not
 * read. Action 0 handles collect and sets autoPlay, while any other action handles praise and sets
 * hasLoaded. On success, counts are reloaded through loadPraiseCount, and LoadingDialog is closed
 * on every outcome.
 */
package app.handler;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import apm.util.LoadingDialog;

import io.reactivex.functions.Consumer;

import toast.ToastUtils;

public final class ZanCollectConsumer implements Consumer {
    public final int action;
    public final HomeFragment fragment;
    public final int state;

    public ZanCollectConsumer(HomeFragment homeFragment, int state, int action) {
        this.action = action;
        this.fragment = homeFragment;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.action) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    // HomeClickListener reads autoPlay to pick the next collect argument, so it
                    // has to change together with the icon.
                    if (this.state == 0) {
                        ((FragmentNewHomeBinding) this.fragment.binding).ivCollect.setImageResource(R.drawable.icon_video_uncollect);
                        this.fragment.autoPlay = false;
                    } else {
                        ((FragmentNewHomeBinding) this.fragment.binding).ivCollect.setImageResource(R.drawable.icon_video_collected);
                        this.fragment.autoPlay = true;
                    }
                    this.fragment.loadPraiseCount();
                } else {
                    this.fragment.presenter.getClass();
                    helper.ResponseHelper.handleError(baseResponse);
                }
                // The dialog is closed on both success and failure.
                LoadingDialog.dismiss();
                return;
            }
            default: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = HomeFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    // The praise path also requires code 200; a successful response with any other
                    // code changes nothing but still closes the dialog.
                    if (baseResponse.getCode() == 200) {
                        if (this.state == 0) {
                            // HomeClickListener reads hasLoaded as the praise state, so it is kept
                            // in step with the icon and the toast.
                            this.fragment.hasLoaded = false;
                            ((FragmentNewHomeBinding) this.fragment.binding).ivZan.setImageResource(R.drawable.icon_home_zan_default);
                            ToastUtils.show(this.fragment.context, "取消点赞");
                        } else {
                            this.fragment.hasLoaded = true;
                            ((FragmentNewHomeBinding) this.fragment.binding).ivZan.setImageResource(R.drawable.icon_home_zan);
                            ToastUtils.show(this.fragment.context, "点赞成功");
                        }
                        this.fragment.loadPraiseCount();
                    }
                } else {
                    this.fragment.presenter.getClass();
                    helper.ResponseHelper.handleError(baseResponse);
                }
                LoadingDialog.dismiss();
                return;
            }
        }
    }
}
