/*
 * Handles taps and pulls on the ranking list that RankHomement holds. A tap copies the tapped rank
 * row into a fresh VideoBack and hands it to VideoHelper to open the detail page. A pull sets the
 * fragment's page counter back to 1 before asking it to request the list again. The fragment owns
 * both the list and the page; this class only reads and writes them.
 */
package handler;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.library.net.bean.RankListBack;
import com.library.net.bean.VideoBack;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weltatra.ztdh.app.fragment.RankHomement;

import app.ui.VideoHelper;

/**
 * A type's ranking list: a tap opens the title, a pull loads the list again.
 */
public final class DislikeHandler implements OnItemClickListener, OnRefreshListener {
    public final RankHomement fragment;

    public DislikeHandler(RankHomement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes fragment.list directly, so that list must stay in step with the
        // adapter's rows, and the cast expects each entry to be a RankListBack.
        RankListBack rank = (RankListBack) fragment.list.get(position);
        VideoBack videoBack = new VideoBack();
        videoBack.id = rank.id;
        videoBack.movieId = rank.movieId;
        videoBack.typeId = rank.typeId;
        videoBack.name = rank.name;
        videoBack.cover = rank.cover;
        // Only id, movieId, typeId, name and cover are carried over; any other VideoBack field
        // keeps its default.
        VideoHelper.openDetailByType(fragment.getActivity(), videoBack);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.requestRankList();
    }
}
