/*
 * Receives the category list for JCDJFragment. On success it replaces tabList, refreshes
 * tabAdapter and then requests the video list. On failure it shows the error view and a network
 * toast.
 */
package app.recommend;

import com.library.net.bean.CheckTypeBack;
import com.weltatra.ztdh.app.base.ApiCallback;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;

import toast.ToastUtils;

import java.util.List;

public final class JcdjLoadCallback implements ApiCallback {
    public final JCDJFragment fragment;

    public JcdjLoadCallback(JCDJFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        fragment.loadService.showCallback(ErrorCallback.class);
        ToastUtils.show(fragment.context, "网络异常，请稍后再试");
    }

    @Override
    public void onSuccess(Object data, boolean flag) {
        List<CheckTypeBack.ChildrenDTO.ChildrenBean> list = (List<CheckTypeBack.ChildrenDTO.ChildrenBean>) data;
        fragment.tabList.clear();
        fragment.tabList.addAll(list);
        fragment.tabAdapter.notifyDataSetChanged();

        // The video request starts only after the tabs are in place, and it is never sent when the
        // category load fails.
        fragment.fetchList();
    }
}
