/*
 * Shows the help center as a two-level list and links to the feedback form through the title bar's
 * right button. bodyMethod starts the helpCenter request and then creates the outer adapter.
 * onHelpListResult puts the returned HelpBack list into that adapter, so the adapter must exist
 * before the result is handled. Each outer row shows a category name and fills a nested
 * RecyclerView with an ItemAdapter for that category's questions. Each question row shows or hides
 * its answer according to the item's status.
 */
package com.weltatra.ztdh.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MultiCallback;

import app.listener2.HelpFeedBackClickListener;
import settinglisteners.HelpListConsumer;

import apm.util.LoadingDialog;

import toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.HelpBack;
import com.lxj.xpopup.util.SharedCallback;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcHelpfeedbackBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import window.WindowUtil;

public class HelpFeedBackActivity extends BaseActivity<AcHelpfeedbackBinding> {

    public HelpFeedbackAdapter adapter;

    /**
     * Holds the last successful list, the same list handed to the adapter.
     */
    public List helpList;

    public static final int NO_CODE = 0;

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        WindowUtil.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new HelpFeedBackClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("帮助反馈");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("我要反馈");
        mViewBinding.titleLayout.rightTv.setOnClickListener(new HelpFeedBackClickListener(this, 1));
    }

    @Override
    public void initView() {

        // The refresh and load-more listeners are separate callback objects that receive this
        // activity.
        mViewBinding.refreshLayout.setOnRefreshListener(new SharedCallback(this,6));

        mViewBinding.refreshLayout.setOnLoadMoreListener(new MultiCallback(this,3));
    }

    @Override
    public void bodyMethod() {
        LoadingDialog.showLoading(mContext);
        getApiService().helpCenter()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HelpListConsumer(this,0),new HelpListConsumer(this,1));

        adapter = new HelpFeedbackAdapter();
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mViewBinding.recyclerview.setAdapter(adapter);
    }

    public static void onHelpListResult(HelpFeedBackActivity activity,BaseResponse<List<HelpBack>> bean) {
        if(activity.mErrorManager.isSuccess(bean)){
            // A response must pass the error manager and also carry code 200 before the list is
            // shown; any other code only shows its msg as a toast.
            if(bean.getCode()==200){
                activity.helpList = bean.getData();
                activity.adapter.setList(activity.helpList);
            }else{
                ToastUtils.showToast(activity.mContext,bean.getMsg());
            }
        }else{
            activity.mErrorManager.handleError(bean);
        }
        // The loading dialog is closed after either branch, so a failed response does not leave it
        // open.
        LoadingDialog.dismissLoading();
    }

    public static void onHelpListError(HelpFeedBackActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.showToast(activity.mContext,"网络异常，请稍后再试");
        LoadingDialog.dismissLoading();
    }

    public class HelpFeedbackAdapter extends BaseQuickAdapter<HelpBack, BaseViewHolder>{

        public HelpFeedbackAdapter() {
            // Starts with null data; rows appear only after setList is called in onHelpListResult.
            super(R.layout.item_helpfeedback, null);
        }

        @Override
        public final void convert(BaseViewHolder helper, HelpBack item) {
            helper.setText(R.id.tv_title,item.name);
            RecyclerView recyclerView = helper.getView(R.id.recyclerview);
            // Each bind gives the nested list a new layout manager and a new ItemAdapter, so a
            // recycled row does not keep the previous category's questions.
            recyclerView.setLayoutManager(new LinearLayoutManager(HelpFeedBackActivity.this.mContext));
            ItemAdapter itemAdapter = new ItemAdapter(R.layout.item_helpfeedback_question,null);
            recyclerView.setAdapter(itemAdapter);
            // The raw List cast lets item.helpList reach setList as the element type ItemAdapter
            // expects.
            itemAdapter.setList((List) item.helpList);
        }
    }

    public class ItemAdapter extends BaseQuickAdapter<HelpBack.HelpListDTO, BaseViewHolder> {

        public ItemAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, HelpBack.HelpListDTO item) {
            helper.setText(R.id.tv_title, item.name);
            helper.setText(R.id.tv_anwser, item.content);
            RelativeLayout relativeLayout = helper.getView(R.id.rl);
            ImageView imageView = helper.getView(R.id.iv_row);
            RelativeLayout hideLayout = helper.getView(R.id.rl_hide);
            // A status of 0 hides the answer and shows the down arrow; any other value shows the
            // answer and the up arrow.
            if(item.status==0){
                hideLayout.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.icon_down_gray);
            }else{
                hideLayout.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_up_gray);
            }
            // The click listener gets this adapter, the item and both views, so that it can change
            // the expanded state of that row.
            relativeLayout.setOnClickListener(new HelpExpandClickListener(this,item,hideLayout,imageView));
        }
    }

    // Accessors and names that the screen's listeners and callbacks call.
    public static android.content.Context getContextForAdapter(HelpFeedBackActivity activity) { return activity.mContext; }
}
