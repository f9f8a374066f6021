/*
 * Consumes the profile fragment's guest-login result: action 0 receives the response and any other
 * action receives the failure. On success it shows the guest ID, stores the guest token on
 * ApiFactory, then requests user info. A rejected response goes to the presenter's error handling.
 */
package app.handler;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VisitorBack;
import com.library.net.http.ApiFactory;
import com.weltatra.ztdh.app.fragment.MineFragment;

import io.reactivex.functions.Consumer;

import toast.ToastUtils;

public final class MineResponseConsumer implements Consumer {
    public final int action;
    public final MineFragment fragment;

    public MineResponseConsumer(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object data) {
        switch (action) {
            case 0: {
                BaseResponse response9 = (BaseResponse) data;
                if (fragment.presenter.isSuccess(response9)) {
                    final VisitorBack visitorBack = (VisitorBack) response9.getData();
                    visitorBack.toString();
                    fragment.binding.tvName.setText("点击登录");
                    fragment.binding.tvId.setText("ID: " + visitorBack.id);
                    ApiFactory.apiHeaderToken = visitorBack.token;
                    // 拿到游客 token 后请求用户信息
                    fragment.requestUserInfo();
                } else {
                    fragment.presenter.handleError(response9);
                }
                break;
            }
            default: {
                // Every non-zero action casts its data to Throwable, logs the stack trace and
                // shows a network-error toast.
                Throwable throwable5 = (Throwable) data;
                throwable5.printStackTrace();
                ToastUtils.show(fragment.context, "网络异常，请稍后再试");
                break;
            }
        }
    }
}
