/*
 * Applies one page of the invite list response to InviteListFragment, managing its paged items,
 * the refresh layout and the whole-page load state. Action 0 takes a BaseResponse holding a
 * ListBack, any other action takes a Throwable, and both failure paths share finishLoading. While
 * hasMore is true, the outcome also switches the whole-page state. Any successful response clears
 * it, so later failures only stop the refresh or load-more indicator.
 */
package app.handler;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.FragmentInviteBinding;
import com.weltatra.ztdh.app.fragment.InviteListFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class InviteListConsumer implements Consumer {
    public final int action;
    public final InviteListFragment fragment;

    public InviteListConsumer(InviteListFragment inviteListFragment, int action) {
        this.action = action;
        this.fragment = inviteListFragment;
    }

    private void finishLoading() {
        // On failure, page 1 only ends the refresh. For later pages, page is stepped back by one
        // so the next load-more asks for the same page again; a failed page 3 leaves page at 2.
        if (this.fragment.page == 1) {
            ((FragmentInviteBinding) this.fragment.binding).refreshLayout.finishRefresh();
        } else {
            this.fragment.page--;
            ((FragmentInviteBinding) this.fragment.binding).refreshLayout.finishLoadMore();
        }
    }

    @Override
    public final void accept(Object obj) {
        List list;
        switch (this.action) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                int i = InviteListFragment.DEFAULT_INDEX;
                this.fragment.presenter.getClass();
                if (helper.ResponseHelper.isSuccess(baseResponse)) {
                    list = ((ListBack) baseResponse.getData()).records;
                    if (this.fragment.page == 1) {
                        this.fragment.items.clear();
                        this.fragment.items.addAll(list);
                        ((FragmentInviteBinding) this.fragment.binding).refreshLayout.finishRefresh();
                        // On the first page, no-more-data is flagged only when the page has items
                        // but came back short. With pageSize 10, 4 records set the flag, while 0
                        // or 10 records do not.
                        if (!(this.fragment.items.size() == 0 || list.size() >= this.fragment.pageSize)) {
                            ((FragmentInviteBinding) this.fragment.binding).refreshLayout.finishRefreshWithNoMoreData();
                        }
                    } else {
                        this.fragment.items.addAll(list);
                        ((FragmentInviteBinding) this.fragment.binding).refreshLayout.finishLoadMore();
                        // Any later page shorter than pageSize, including an empty one, ends
                        // loading more.
                        if (list.size() < this.fragment.pageSize) {
                            ((FragmentInviteBinding) this.fragment.binding).refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    this.fragment.adapter.notifyDataSetChanged();
                    // The whole-page success state is shown only while hasMore is still true, and
                    // the next line clears it.
                    if (this.fragment.hasMore) {
                        this.fragment.loadService.showSuccess();
                    }
                    this.fragment.hasMore = false;
                    return;
                }
                this.fragment.presenter.getClass();
                helper.ResponseHelper.handleError(baseResponse);
                finishLoading();
                if (this.fragment.hasMore) {
                    this.fragment.loadService.showCallback(ErrorCallback.class);
                    return;
                }
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                int i = InviteListFragment.DEFAULT_INDEX;
                this.fragment.getClass();
                th.printStackTrace();
                finishLoading();
                if (this.fragment.hasMore) {
                    this.fragment.loadService.showCallback(ErrorCallback.class);
                    return;
                }
                return;
            }
        }
    }
}
