/*
 * Receives the category list for JCPHBCommonFragment. On success it copies the list into tabItems,
 * refreshes tabAdapter and then requests the video list. On failure it shows the error view and a
 * network toast.
 */
package app.recommend;

import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBCommonFragment;

import toast.ToastUtils;

import java.util.List;

public final class PhbLoadCallback implements ApiCallback {
    public final JCPHBCommonFragment fragment;

    public PhbLoadCallback(JCPHBCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.loadService.showCallback(ErrorCallback.class);
        ToastUtils.show(fragment.context, "网络异常，请稍后再试");
    }

    @Override
    public void onSuccess(Object ts, boolean flag) {
        List<CheckTypeBack.ChildrenDTO.ChildrenBean> list = (List<CheckTypeBack.ChildrenDTO.ChildrenBean>) ts;
        fragment.tabItems.clear();
        fragment.tabItems.addAll(list);
        fragment.tabAdapter.notifyDataSetChanged();
        // The list request runs only after tabItems is refilled, so it never starts while the
        // category load has failed.
        fragment.requestList();
    }
}
