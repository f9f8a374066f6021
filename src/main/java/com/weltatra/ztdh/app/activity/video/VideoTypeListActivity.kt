/*
 * Shows one category of videos as a three-column grid, with a square cover banner and a header
 * holding the title and description, loaded 40 per page. initView reads the id, title, desc and
 * cover extras and wires the list, header, footer, item clicks, refresh and load-more. bodyMethod
 * starts a page load and requests the platform data. loadRecommendList fetches on an IO thread and
 * delivers results on the main thread to RequestObserver consumers. onListLoaded and onLoadError
 * fill dataList, switch the status view and stop the refresh layout's spinners.
 */
package com.weltatra.ztdh.app.activity.video

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.Display
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.library.net.bean.RecommendSubPageBean
import com.library.net.bean.BaseResponse
import com.library.net.bean.ListBack
import com.library.net.bean.PlatFormBack
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.base.BaseActivity
import com.weltatra.ztdh.app.base.AppGlobals
import com.weltatra.ztdh.app.base.AppHolder
import com.weltatra.ztdh.app.base.EmptyStateView
import com.weltatra.ztdh.app.databinding.AcTypelistnewBinding
import com.google.android.material.carousel.SharedListCallback
import app.adapter.MultiTypeAdapter
import app.adapter.RetryListener
import app.callback.MultiCallback
import app.cash.listeners.ApiResultCallback
import app.hub.MultiHandler
import loader.LoadService
import helper.ResponseHelper
import window.WindowUtil
import toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.slf4j.Logger

open class VideoTypeListActivity() : BaseActivity<AcTypelistnewBinding>() {

    /**
     * Stays 0 unless initView finds an "id" extra, and is sent as the request condition.
     */
    @JvmField var typeId = DEFAULT_TYPE
    @JvmField var title:String? = null
    @JvmField var desc:String? = null
    @JvmField var cover:String? = null
    @JvmField var adapter: MultiTypeAdapter? = null
    /**
     * The adapter is built over this same list, so onListLoaded edits it in place and then calls
     * notifyDataSetChanged.
     */
    @JvmField val dataList:ArrayList<Any> = ArrayList()
    @JvmField var pageLoader: ShareTaskDialog? = null
    @JvmField var platform: PlatFormBack? = null
    /**
     * A constant true, so every status-view branch guarded by it always runs.
     */
    @JvmField val showStatusView = true
    /**
     * Used both as the requested page size and as the end-of-data threshold: a page shorter than
     * 40 stops load-more.
     */
    @JvmField val pageSize = 40
    @JvmField var statusView: LoadService? = null

    final override fun bodyMethod() {
        loadRecommendList()
        val logger: Logger = AppGlobals.logger
        val preference = AppHolder.instance
        platform = preference.getPlatform(ApiResultCallback(this, 2), false)
    }

    final override fun initHeadView(savedInstanceState: Bundle?) {
        WindowUtil.setFitsSystemWindows(window, false)
    }

    final override fun initView() {
        // Wraps the scroll view so statusView can swap it for the empty state or back to the
        // content.
        statusView = MultiHandler.getInstance().wrapTarget(mViewBinding!!.scrollView,RetryListener(this, 8)
        )

        typeId = getIntent().getIntExtra("id", DEFAULT_TYPE)
        title = getIntent().getStringExtra("title")
        desc = getIntent().getStringExtra("desc")
        cover = getIntent().getStringExtra("cover")
        com.bumptech.glide.Glide.with(mContext).load(cover).into(mViewBinding!!.ivBanner)

        // The banner is made square at the screen width: a 1080-pixel-wide screen gives a
        // 1080×1080 banner, because both width and height take size.x.
        val ivLayoutParams = mViewBinding!!.ivBanner.getLayoutParams() as RelativeLayout.LayoutParams
        val display: Display = getWindowManager().getDefaultDisplay()
        val screenSize = IntArray(2)
        val size = Point()
        display.getSize(size)
        screenSize[0] = size.x
        screenSize[1] = size.y
        ivLayoutParams.width = screenSize[0]
        ivLayoutParams.height = screenSize[0]
        mViewBinding!!.ivBanner.setLayoutParams(ivLayoutParams)
        mViewBinding!!.titleLayout.leftIv.setOnClickListener(VideoTypeListClickListener(this,0))
        mViewBinding!!.titleLayout.rightIv.setImageResource(R.drawable.icon_share_white)
        mViewBinding!!.titleLayout.rightIv.setOnClickListener(VideoTypeListClickListener(this,1))
        mViewBinding!!.recyclerview.setLayoutManager(GridLayoutManager(mContext, 3))
        adapter = MultiTypeAdapter(this, dataList)
        mViewBinding!!.recyclerview.setAdapter(adapter)
        mViewBinding!!.recyclerview.setHasFixedSize(true)
        mViewBinding!!.recyclerview.setItemViewCacheSize(20)
        mViewBinding!!.recyclerview.setDrawingCacheEnabled(true)
        // 1 shl 20 is 1048576, the value of View.DRAWING_CACHE_QUALITY_HIGH.
        mViewBinding!!.recyclerview.setDrawingCacheQuality(1 shl 20)
        // With no item animator, notifyDataSetChanged redraws the grid without change animations.
        mViewBinding!!.recyclerview.setItemAnimator(null)
        mViewBinding!!.recyclerview.addOnScrollListener(ScrollListener(this))

        val topView = LayoutInflater.from(mContext).inflate(R.layout.layout_top, null)
        val footView = LayoutInflater.from(mContext).inflate(R.layout.layout_footview, null)
        val tvType = topView.findViewById<TextView>(R.id.tv_type)
        val tvDiscrib = topView.findViewById<TextView>(R.id.tv_discrib)
        tvType.setText(title)
        // A null or empty description shows the placeholder text instead.
        if (TextUtils.isEmpty(desc)) tvDiscrib.setText("暂无简介")
        else tvDiscrib.setText(desc)

        // Replace the first header view if one exists, otherwise add it
        val oldHeadView = adapter!!.headerLayout
        // A header that already has children gets its first child replaced, so repeated set-up
        // keeps a single top view at index 0.
        if (oldHeadView != null && oldHeadView.childCount > 0) {
            adapter!!.headerLayout!!.removeViewAt(0)
            adapter!!.headerLayout!!.addView(topView, 0)
        } else adapter!!.addHeaderView(topView, 0, LinearLayout.VERTICAL)

        adapter!!.setFooterView(footView)

        adapter!!.setOnItemClickListener(SharedListCallback(this, 15))

        mViewBinding!!.refreshLayout.setOnRefreshListener(com.lxj.xpopup.util.SharedCallback(this, 10))
        mViewBinding!!.refreshLayout.setOnLoadMoreListener(MultiCallback(this, 7))
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0

        /**
         * Handles throwable from: loadRecommendList()
         */
        @JvmStatic
        fun onLoadError(`this`: VideoTypeListActivity,throwable: Throwable?) {
            // The !! throws if a null throwable is passed in.
            throwable!!.printStackTrace()
            ToastUtils.show(`this`.mContext, "网络异常，请稍后再试")
            // The empty state is shown for any failure, whichever page was being loaded.
            if (`this`.showStatusView) `this`.statusView!!.showCallback(EmptyStateView::class.java)
            // Both spinners are finished, so neither a pull-to-refresh nor a load-more is left
            // running.
            `this`.mViewBinding!!.refreshLayout.finishRefresh()
            `this`.mViewBinding!!.refreshLayout.finishLoadMore()
        }

        /**
         * Handles responses from: loadRecommendList()
         */
        @JvmStatic
        fun onListLoaded(`this`: VideoTypeListActivity,response: BaseResponse<*>) {
            if (ResponseHelper.isSuccess(response)) {
                // The cast throws if a successful response carries data that is not a ListBack.
                val data = (response.data as ListBack<*>)
                val list = data.records
                // Only page 1 clears the list and picks the status view; later pages only append.
                // For example, page 1 with 40 records replaces the list and keeps load-more
                // enabled, and page 2 with 12 records appends them.
                if (`this`.pageIndex == 1) {
                    `this`.dataList.clear()
                    // An empty first page shows the empty state whether or not showStatusView is
                    // set.
                    if (list.size == 0) `this`.statusView!!.showCallback(EmptyStateView::class.java)
                    else if (`this`.showStatusView) `this`.statusView!!.showSuccess()
                }
                `this`.dataList.addAll(list)
                `this`.adapter!!.notifyDataSetChanged()
                // With 12 records, 12 < 40 marks the end, so load-more is disabled with a
                // no-more-data footer.
                if (list.size < `this`.pageSize) {
                    `this`.mViewBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (`this`.showStatusView) `this`.statusView!!.showCallback(EmptyStateView::class.java)
                ResponseHelper.handleError(response)
            }
            `this`.mViewBinding!!.refreshLayout.finishRefresh()
            `this`.mViewBinding!!.refreshLayout.finishLoadMore()
        }

        /** Gives access to the activity's mContext */
        @JvmStatic
        fun getActivityContext(`this`: VideoTypeListActivity): Context? {
            return `this`.mContext
        }

        /** Gives access to the activity's mContext */
        @JvmStatic
        fun getActivityContextSecond(`this`: VideoTypeListActivity): Context? {
            return `this`.mContext
        }
    }

    /**
     * The page load under the name MultiCallback uses.
     */
    fun loadData() = loadRecommendList()

    fun loadRecommendList() {
        var pageBean = RecommendSubPageBean()
        pageBean.condition = typeId
        pageBean.pageNum = pageIndex
        pageBean.pageSize = pageSize
        // subscribeOn runs the request on the IO scheduler, and observeOn delivers results on the
        // main thread, where the callbacks update views.
        val obj = apiService.recommendSubList(pageBean)!!
            .subscribeOn(Schedulers.io())!!
            .observeOn(AndroidSchedulers.mainThread())
        val loadedObserver = RequestObserver(this,0)
        val onListLoaded = loadedObserver
        val errorObserver = RequestObserver(this,1)
        obj!!.subscribe(onListLoaded, errorObserver)!!.isDisposed
    }
}
