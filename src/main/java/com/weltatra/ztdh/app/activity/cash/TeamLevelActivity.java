package com.weltatra.ztdh.app.activity.cash;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.net.bean.BasePageBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.ListBack;
import com.library.net.bean.TeamLeveBean;
import com.library.net.bean.TeamLeveChatBean;
import com.library.net.bean.VipListBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.databinding.AcTeamLevelBinding;

import helper.ResponseHelper;

import handlers.TeamLevelConsumer;
import handlers.TeamLevelRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import listeners.ActivityClickListener;

import loadstate.LoadStateManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pagestate.PageStateService;

import shared.ReloadListener;
import shared.ResponseMapper;
import shared.TeamLevelAdapter;

import statusbar.StatusBarHelper;

//我的团队
public class TeamLevelActivity extends BaseActivity<AcTeamLevelBinding> {
    public static final Logger logger = LoggerFactory.getLogger(TeamLevelActivity.class);
    public final int fixedPageSize = 40;

    public TeamLevelAdapter adapter;
    public final ArrayList<TeamLeveChatBean> groupList = new ArrayList<>();
    public final ArrayList<VipListBack> vipList = new ArrayList<>();
    public PageStateService presenter;
    public boolean firstLoad = true;

    @Override
    public final void initView() {
        adapter = new TeamLevelAdapter(this, groupList);
        // Each groupList entry is one item, and the items are laid out side by side horizontally.
        mViewBinding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mViewBinding.recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_common_empty);
    }

    @Override
    public final void bodyMethod() {
        requestVipPage();
    }

    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        StatusBarHelper.setDecorFitsSystemWindows(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new ActivityClickListener(this, 4));
        mViewBinding.titleLayout.title.setText("我的团队");
        presenter = LoadStateManager.getDefault().register(TeamLevelActivity.this
                , new ReloadListener(this, 5));
        mViewBinding.refreshLayout.setOnRefreshListener(new TeamLevelRefreshListener(this));
        mViewBinding.refreshLayout.setOnLoadMoreListener(new TeamLevelRefreshListener(this));
    }

    //查询代理等级
    public final void requestVipPage() {
        BasePageBean reqParams = new BasePageBean();
        reqParams.condition = new BasePageBean.ConditionBean();
        reqParams.pageNum = pageIndex;
        reqParams.pageSize = fixedPageSize;

        // flatMap chains the VIP page response into a second request. Only that second result
        // reaches TeamLevelConsumer.
        getApiService().vipPage(reqParams).flatMap(new ResponseMapper(TeamLevelActivity.this
                , 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TeamLevelConsumer(TeamLevelActivity.this
                , 0), new TeamLevelConsumer(TeamLevelActivity.this
                , 1)).isDisposed();
    }

    /**
     * Replaces vipList with the VIP page records before the team level request is built.
     * handleTeamLevelResponse resolves vipName from this list, so it must already be filled.
     */
    public static Observable requestTeamLevel(TeamLevelActivity teamLevelActivity, BaseResponse vipPageResponse) {
        teamLevelActivity.vipList.clear();
        teamLevelActivity.vipList.addAll(((ListBack<VipListBack>) vipPageResponse.getData()).records);
        BasePageBean teamLevelParam = new BasePageBean();
        // Uses the same page index and size as the VIP request. Only VIPs in that page of 40 can
        // be matched by id.
        teamLevelParam.pageNum = teamLevelActivity.pageIndex;
        teamLevelParam.pageSize = teamLevelActivity.fixedPageSize;
        return teamLevelActivity.getApiService().getTeamLevel(teamLevelParam);
    }

    public static void handleTeamLevelResponse(TeamLevelActivity teamLevelActivity, BaseResponse teamLevelResponse) {
        boolean success = ResponseHelper.isSuccess(teamLevelResponse);
        if (success) {
            ListBack<TeamLeveBean> data = (ListBack<TeamLeveBean>) teamLevelResponse.getData();
            // Rebuilds the seven rows from scratch on every response. Their order fixes the
            // indexes used by get(0..6) below and by the removal after the loop.
            teamLevelActivity.groupList.clear();
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.add(new TeamLeveChatBean());
            teamLevelActivity.groupList.get(0).dataList.add("代理等级");
            teamLevelActivity.groupList.get(1).dataList.add("直推人数");
            teamLevelActivity.groupList.get(2).dataList.add("会员要求");
            teamLevelActivity.groupList.get(3).dataList.add("现金1级");
            teamLevelActivity.groupList.get(4).dataList.add("现金2级");
            teamLevelActivity.groupList.get(5).dataList.add("金币1级");
            teamLevelActivity.groupList.get(6).dataList.add("金币2级");
            boolean isInviteEmpty = true, isVipEmpty = true;
            for (TeamLeveBean vb : data.records) {
                for (VipListBack vv : teamLevelActivity.vipList) {
                    // Takes the first VIP with a matching id. With no match, vipName keeps
                    // whatever the response held.
                    if (vv.id == vb.vipId) {
                        vb.vipName = vv.name;
                        break;
                    }
                }
                teamLevelActivity.groupList.get(0).dataList.add(vb.name);
                // Condition 0 or 2 shows the invite range, and 1 or 2 shows the VIP requirement.
                // Any other value gets "". Every row still gains exactly one cell per level, so
                // the cells line up.
                if (vb.condition == 0 || vb.condition == 2) {
                    // inviteMin 3 and inviteMax 10 show as "3-10".
                    teamLevelActivity.groupList.get(1).dataList.add(vb.inviteMin + "-" + vb.inviteMax);
                    isInviteEmpty = false;
                } else teamLevelActivity.groupList.get(1).dataList.add("");
                if (vb.condition == 1 || vb.condition == 2) {
                    teamLevelActivity.groupList.get(2).dataList.add(vb.vipName);
                    isVipEmpty = false;
                } else teamLevelActivity.groupList.get(2).dataList.add("");
                teamLevelActivity.groupList.get(3).dataList.add(vb.caseOneRate + "%");
                teamLevelActivity.groupList.get(4).dataList.add(vb.caseTwoRate + "%");
                teamLevelActivity.groupList.get(5).dataList.add(vb.coinOneRate + "%");
                teamLevelActivity.groupList.get(6).dataList.add(vb.caseTwoRate + "%");
            }
            // At most one row is dropped. If both rows are empty, only the invite row goes,
            // because removing index 2 after index 1 would hit a shifted row.
            if (isInviteEmpty) teamLevelActivity.groupList.remove(1);
            else if (isVipEmpty) teamLevelActivity.groupList.remove(2);
            teamLevelActivity.mViewBinding.refreshLayout.finishRefresh();
            teamLevelActivity.mViewBinding.refreshLayout.finishLoadMore();
            teamLevelActivity.mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            teamLevelActivity.adapter.notifyDataSetChanged();
            // Only the first successful load leaves the loading state. Later refreshes just update
            // the rows.
            if (teamLevelActivity.firstLoad) {
                teamLevelActivity.presenter.showSuccess();
            }
            teamLevelActivity.firstLoad = false;
        } else {
            ResponseHelper.handleError(teamLevelResponse);
            teamLevelActivity.mViewBinding.refreshLayout.finishRefresh();
            teamLevelActivity.mViewBinding.refreshLayout.finishLoadMore();
            // The error page appears only before anything has loaded. Later failures keep the
            // existing rows.
            if (teamLevelActivity.firstLoad) {
                teamLevelActivity.presenter.showCallback(ErrorCallback.class);
            }
        }
    }
}
