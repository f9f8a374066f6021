/*
 * Shows one of three paged server video lists (collections, history or thumbs-up, chosen by the
 * type extra) in a three-column grid and lets the user select and delete items. bodyMethod creates
 * the adapter over the shared records list and starts loadList, which pages with pageIndex and
 * pageSize; pull-to-refresh, load-more and the state-page retry all go back through loadList.
 * Selection lives in selectedMap, which the select-all button changes, and static accessors expose
 * the context, binding and label refresh to callers holding the activity. The delete button copies
 * the selected keys to selectedIds, confirms in a popup and calls deleteSelected, which reloads
 * from the first page on success. finish returns RESULT_OK once a delete has been attempted.
 */
package com.weltatra.ztdh.app.activity.collect;

import loader.LoadService;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.adapter.MultiTypeAdapter;

import editcollect.RecyclerScrollListener;

import toast.ToastUtils;

import apm.util.LoadingDialog;

import loadconfig.LoadConfig;

import loadmanager.LoadManager;

import window.WindowUtil;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.VideoBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.base.LoadingCallback;
import com.weltatra.ztdh.app.databinding.AcEditcollectBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditCollectActivity extends BaseActivity<AcEditcollectBinding> {

    /**
     * State-page wrapper registered on refreshLayout that switches between the loading, empty,
     * error and content views; it is built in initHeadView, so it is null before that runs.
     */
    public LoadService loadService;
    /**
     * Picks which server list loadList and deleteSelected use: 1 for collections, 2 for history,
     * any other value for thumbs-up. It is read from the "type" intent extra and is 1 when the
     * extra is absent.
     */
    public int type = 1;
    /**
     * Mirrors the select-all button state; the leftTv click toggles it, and refreshSelectAllText
     * then recomputes it from the counts.
     */
    public boolean allSelected = false;

    /**
     * True until the first successful page arrives; while it is true, loadList results switch the
     * loadService page to empty, content or error. Only the state-page reload callback sets it
     * back to true.
     */
    public boolean firstPage = true;
    /**
     * Set by deleteSelected so that finish reports RESULT_OK to the caller; it stays set even when
     * the delete request then fails.
     */
    public boolean changed;
    /**
     * loadList compares each page's size against this to detect the last page: 40 asked and 25
     * returned means there is no more data.
     */
    public final int pageSize = 40;//网络加载一页几条数据
    public MultiTypeAdapter adapter;
    /**
     * Inflated in bodyMethod; loadList attaches it as the adapter footer when the last page is
     * reached and removes it when page 1 is loaded again.
     */
    public View footView;

    /**
     * Backing list shared with the adapter; loadList clears it on page 1 and appends later pages,
     * notifying the adapter after each change.
     */
    public final ArrayList<VideoBack> records = new ArrayList<>();
    /**
     * Snapshot of the selectedMap keys, taken when the delete button is tapped; deleteSelected
     * converts it to the int array the API calls take.
     */
    public final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Selected items keyed by id, so selecting the same id twice keeps one entry; its size drives
     * the empty-selection check and the select-all label.
     */
    public final HashMap<Integer, VideoBack> selectedMap = new HashMap<>();
    public static final int DEFAULT_TYPE = 0;
    /**
     * Wires the state pages, title bar and buttons. The leftTv lambda calls adapter, which only
     * bodyMethod creates, so it relies on bodyMethod having run before the first tap.
     */
    @Override
    public void initHeadView(Bundle savedInstanceState) {
        LoadConfig loadConfig = new LoadConfig(10);
        loadConfig.addCallback(new EmptyStateView());
        loadConfig.addCallback(new ErrorCallback());
        loadConfig.addCallback(new LoadingCallback());
        loadConfig.defaultCallback = LoadingCallback.class;
        // The reload lambda handles a retry from the state pages: it sets firstPage again so the
        // result switches the state page, and it clears the selection before refetching.
        loadService = new LoadManager(loadConfig).register(mViewBinding.refreshLayout,
                v -> {
                    firstPage = true;
                    resetPageIndex();
                    selectedMap.clear();
                    loadList();
                });
        type = getIntent().getIntExtra("type", 1);

        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setVisibility(View.GONE);
        mViewBinding.titleLayout.leftTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.leftTv.setText("全选");
        mViewBinding.titleLayout.title.setText("编辑");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("完成");
        // Toggles select-all: selecting fills selectedMap with every loaded record and marks each
        // one checked, while deselecting empties the map. Only loaded pages count, so records on
        // pages not yet fetched are never selected.
        mViewBinding.titleLayout.leftTv.setOnClickListener(v -> {
            adapter.notifyDataSetChanged();
            if (allSelected) {
                allSelected = false;
                selectedMap.clear();
            } else {
                allSelected = true;
                selectedMap.clear();
                for (VideoBack record : records) {
                    selectedMap.put(record.getId(), record);
                    record.setChecked(true);
                }
            }
            // The label is recomputed from the counts rather than from the toggle, so it follows
            // the same rule as every other caller of refreshSelectAllText.
            refreshSelectAllText();
        });
        mViewBinding.titleLayout.rightTv.setOnClickListener(v -> finish());
        // Deletion asks for confirmation first. The ids are copied into selectedIds before the
        // popup, so deleteSelected works on the selection as it was when the button was tapped.
        mViewBinding.llDelete.setOnClickListener(v -> {
            // An empty selection only shows a toast; no request is made.
            if (selectedMap.size() <= 0) {
                ToastUtils.show(mContext, "没有选择数据");
            } else {
                selectedIds.clear();
                selectedIds.addAll(selectedMap.keySet());
                new XPopup.Builder(mContext).
                        asConfirm(null, "确认删除所选数据？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        deleteSelected();
                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * The label and allSelected follow one rule: equal counts mean everything is selected. For
     * example, 40 records with 40 selected gives 取消全选, and with 39 selected gives 全选. With an
     * empty list and no selection both counts are 0, so the label also reads 取消全选.
     */
    public void refreshSelectAllText() {
        if (selectedMap.size() == records.size()) {
            mViewBinding.titleLayout.leftTv.setText("取消全选");
            allSelected = true;
        } else {
            mViewBinding.titleLayout.leftTv.setText("全选");
            allSelected = false;
        }
    }

    /**
     * Static accessors that return base-class fields of the given activity; both context getters
     * return the same mContext.
     */
    public static Context getActivityContext(EditCollectActivity activity) {
        return activity.mContext;
    }

    public static Context getActivityContextSecond(EditCollectActivity activity) {
        return activity.mContext;
    }

    public static ViewBinding getBinding(EditCollectActivity activity) {
        return activity.mViewBinding;
    }

    /**
     * The list load under the name MultiCallback uses.
     */
    public void loadData() {
        loadList();
    }

    /**
     * Static form of refreshSelectAllText for callers holding an activity reference.
     */
    public static void refreshSelectAllText(EditCollectActivity activity) {
        activity.refreshSelectAllText();
    }

    /**
     * Sends the ids in selectedIds to the delete call matching type, with a loading dialog shown.
     * On success it clears the selection and reloads from the first page; a server error goes to
     * the error manager, and a network failure shows a toast. The dialog is dismissed on every
     * path.
     */
    public void deleteSelected() {
        // Set before the request is sent, so the caller is told of a change even if the delete
        // fails.
        changed = true;
        LoadingDialog.show(mContext, true);
        if (type == 1) {
            // The API takes a primitive int array, so the Integer list is unboxed element by
            // element.
            int[] ids = new int[selectedIds.size()];
            for (int i = 0; i < selectedIds.size(); i++) {
                ids[i] = selectedIds.get(i);
            }
            getApiService().deleteCollect(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> o) throws Exception {
                            if (mErrorManager.isSuccess(o)) {
                                o.getData().toString();
                                ToastUtils.show(mContext, "删除成功");
                                // Reloads from the start so the deleted items leave the grid;
                                // firstPage stays false, so the state page is not switched.
                                resetPageIndex();
                                selectedMap.clear();
                                loadList();
                            } else {
                                mErrorManager.handleError(o);
                            }
                            LoadingDialog.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.dismiss();
                            throwable.printStackTrace();
                            ToastUtils.show(mContext, "网络异常，请稍后再试");
                        }
                    });
        } else if (type == 2) {
            int[] ids = new int[selectedIds.size()];
            for (int i = 0; i < selectedIds.size(); i++) {
                ids[i] = selectedIds.get(i);
            }
            getApiService().deleteHistory(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> o) throws Exception {
                            if (mErrorManager.isSuccess(o)) {
                                o.getData().toString();
                                ToastUtils.show(mContext, "删除成功");
                                resetPageIndex();
                                selectedMap.clear();
                                loadList();
                            } else {
                                mErrorManager.handleError(o);
                            }
                            LoadingDialog.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.dismiss();
                            throwable.printStackTrace();
                            ToastUtils.show(mContext, "网络异常，请稍后再试");
                        }
                    });
        } else {
            int[] ids = new int[selectedIds.size()];
            for (int i = 0; i < selectedIds.size(); i++) {
                ids[i] = selectedIds.get(i);
            }
            getApiService().deleteThumbsUp(ids)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> o) throws Exception {
                            if (mErrorManager.isSuccess(o)) {
                                o.getData().toString();
                                ToastUtils.show(mContext, "删除成功");
                                resetPageIndex();
                                selectedMap.clear();
                                loadList();
                            } else {
                                mErrorManager.handleError(o);
                            }
                            LoadingDialog.dismiss();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.dismiss();
                            throwable.printStackTrace();
                            ToastUtils.show(mContext, "网络异常，请稍后再试");
                        }
                    });
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void bodyMethod() {
        // Load-more fetches the next page, using pageIndex as advanced by the last successful
        // load.
        mViewBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> loadList());
        // Pull-to-refresh reloads from the start but leaves firstPage false, so unlike the
        // state-page retry it never swaps the list for the empty or error page.
        mViewBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            resetPageIndex();
            loadList();
        });

        // Inflated without a parent; loadList attaches it as the adapter footer once the last page
        // is reached.
        footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null);
        // The adapter shares records, so whatever loadList puts in the list appears after
        // notifyDataSetChanged.
        adapter = new MultiTypeAdapter(EditCollectActivity.this, records);
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 3);
        mViewBinding.recyclerview.setLayoutManager(mLayoutManager);
        mViewBinding.recyclerview.setHasFixedSize(true);
        mViewBinding.recyclerview.setAdapter(adapter);
        //获取更多缓存数量
        mViewBinding.recyclerview.setItemViewCacheSize(20);
        //开启缓存
        mViewBinding.recyclerview.setDrawingCacheEnabled(true);
        mViewBinding.recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mViewBinding.recyclerview.setItemAnimator(null);
        mViewBinding.recyclerview.addOnScrollListener(new RecyclerScrollListener(this));
        // Initial load starts from the first page with no selection. The adapter must exist before
        // this call, because loadList calls adapter.removeFooterView.
        resetPageIndex();
        selectedMap.clear();
        loadList();
    }

    /**
     * Fetches page pageIndex of the list chosen by type. On success, page 1 replaces records and
     * later pages append; the checked flag of every loaded record is reset, a short page ends
     * load-more and shows the footer, and pageIndex then advances. On failure, records and
     * pageIndex are untouched, so the same page is requested next time. Both paths stop the
     * refresh and load-more animations.
     */
    public void loadList() {
        // This drops the end marker left by a previous run, so a fresh list does not start with
        // it.
        if (pageIndex == 1) {
            adapter.removeFooterView(footView);//加载第一页时先移除底部视图
        }
        if (type == 1) {
            BasePageBean basePageBean = new BasePageBean();
            basePageBean.pageNum = pageIndex;
            basePageBean.pageSize = pageSize;
            getApiService().collectList(basePageBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ListBack<VideoBack>>>() {
                        @Override
                        public void accept(BaseResponse<ListBack<VideoBack>> o) throws Exception {
                            if (mErrorManager.isSuccess(o)) {
                                ListBack<VideoBack> data = o.getData();
                                List<VideoBack> sourceList = data.records;
                                // Only the first page's result decides the state page, and only
                                // while firstPage is true: a first load with 0 items shows
                                // EmptyStateView, and one with 12 items shows the content.
                                if (pageIndex == 1) {
                                    records.clear();
                                    if (firstPage) {
                                        if (sourceList.size() == 0) {
                                            loadService.showCallback(EmptyStateView.class);
                                        } else {
                                            loadService.showSuccess();
                                        }
                                    }
                                }
                                records.addAll(sourceList);
                                adapter.notifyDataSetChanged();
                                // Every loaded record is unchecked, not just the new page;
                                // selectedMap is not touched here.
                                for (VideoBack record : records) {
                                    record.setChecked(false);
                                }
                                // Example: 40 requested and 25 returned ends paging. Exactly 40
                                // returned keeps load-more on, so a further request may return 0
                                // items and end paging then.
                                if (sourceList.size() < pageSize) {
                                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                    adapter.setFooterView(footView);
                                }
                                firstPage = false;
                                // Advanced only on success, so the next load-more asks for the
                                // following page.
                                pageIndex++;
                            } else {
                                mErrorManager.handleError(o);
                                // After the first success, errors keep the current list visible
                                // instead of replacing it with the error page.
                                if (firstPage) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                            }
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.show(mContext, "网络异常，请稍后再试");
                            if (firstPage) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                    });
        } else if (type == 2) {//历史记录
            // Same handling as type 1, but for the history list.
            BasePageBean basePageBean = new BasePageBean();
            basePageBean.pageNum = pageIndex;
            basePageBean.pageSize = pageSize;
            getApiService().historyList(basePageBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ListBack<VideoBack>>>() {
                        @Override
                        public void accept(BaseResponse<ListBack<VideoBack>> o) throws Exception {
                            if (mErrorManager.isSuccess(o)) {
                                ListBack<VideoBack> data = o.getData();
                                List<VideoBack> sourceList = data.records;
                                if (pageIndex == 1) {
                                    records.clear();
                                    if (firstPage) {
                                        if (sourceList.size() == 0) {
                                            loadService.showCallback(EmptyStateView.class);
                                        } else {
                                            loadService.showSuccess();
                                        }
                                    }
                                }
                                records.addAll(sourceList);
                                adapter.notifyDataSetChanged();
                                for (VideoBack record : records) {
                                    record.setChecked(false);
                                }
                                if (sourceList.size() < pageSize) {
                                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                    adapter.setFooterView(footView);
                                }
                                firstPage = false;
                                pageIndex++;
                            } else {
                                mErrorManager.handleError(o);
                                if (firstPage) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                            }
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.show(mContext, "网络异常，请稍后再试");
                            if (firstPage) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                    });
        } else {
            // Any other type loads the thumbs-up list with the same handling.
            BasePageBean basePageBean = new BasePageBean();
            basePageBean.pageNum = pageIndex;
            basePageBean.pageSize = pageSize;
            getApiService().thumbsUpList(basePageBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse<ListBack<VideoBack>>>() {
                        @Override
                        public void accept(BaseResponse<ListBack<VideoBack>> o) throws Exception {
                            if (mErrorManager.isSuccess(o)) {
                                ListBack<VideoBack> data = o.getData();
                                List<VideoBack> sourceList = data.records;
                                if (pageIndex == 1) {
                                    records.clear();
                                    if (firstPage) {
                                        if (sourceList.size() == 0) {
                                            loadService.showCallback(EmptyStateView.class);
                                        } else {
                                            loadService.showSuccess();
                                        }
                                    }
                                }
                                records.addAll(sourceList);
                                adapter.notifyDataSetChanged();
                                for (VideoBack record : records) {
                                    record.setChecked(false);
                                }
                                if (sourceList.size() < pageSize) {
                                    mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                    adapter.setFooterView(footView);
                                }
                                firstPage = false;
                                pageIndex++;
                            } else {
                                mErrorManager.handleError(o);
                                if (firstPage) {
                                    loadService.showCallback(ErrorCallback.class);
                                }
                            }
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.show(mContext, "网络异常，请稍后再试");
                            if (firstPage) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                            mViewBinding.refreshLayout.finishRefresh();
                            mViewBinding.refreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * Reports RESULT_OK only if a delete was attempted; otherwise the activity result is left at
     * its default.
     */
    @Override
    public void finish() {
        if (changed) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
