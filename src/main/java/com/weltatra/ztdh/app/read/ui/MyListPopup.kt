/*
 * Bottom popup listing the chapters of readActivity's book, with the chapter being read
 * highlighted and scrolled into view. Tapping another chapter saves the reading state and opens
 * that chapter through ReadState. The views, the adapter and the listeners are all set up in
 * onCreate.
 */
package com.weltatra.ztdh.app.read.ui

import android.widget.ImageView
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.library.net.bean.VideoDetailBack
import com.lxj.xpopup.core.BottomPopupView
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.data.appDb
import com.weltatra.ztdh.app.read.ReadState
import com.weltatra.ztdh.app.read.SortClickListener

class MyListPopup(private val readActivity: ReadBookActivity) : BottomPopupView(readActivity) {

    var zX: Boolean = true


    /**
     * Assigned in onCreate; touching them earlier throws.
     */
    lateinit var tv_sort: TextView
    lateinit var ic_sort:ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_txt_menu_list
    }

    override fun onCreate() {
        tv_sort = findViewById(R.id.tv_sort)
        ic_sort = findViewById(R.id.ic_sort)
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // 添加数据源
        val chapterList  =appDb.bookChapterDao.getChapterList(readActivity.bookUrl)

        // Only titles are copied, so row i stands for chapterList[i]; the click handler passes
        // that position to openChapter as the chapter index.
        val listBean = mutableListOf<VideoDetailBack.EpisodeListDTO>()
        for (i in chapterList.indices) {
            val chapterListDTO = VideoDetailBack.EpisodeListDTO()
            chapterListDTO.episode = chapterList[i].title
            listBean.add(chapterListDTO)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)

        // The !! requires a loaded text chapter; with none, onCreate throws NullPointerException.
        val textChapter =  ReadState.textChapter?.chapter?.index!!

        // 创建适配器
        val catalogueAdapter = CatalogueAdapter(R.layout.item_book_catalogue, null).apply {
            // 启用高亮功能
            highlightSelected = true

            // 设置默认选中位置

            selectedPosition = textChapter
        }
        catalogueAdapter.setList(listBean)
        recyclerView.layoutManager = LinearLayoutManager(readActivity)
        // Scrolling is posted so it runs after layout; when reading chapter 40, for example, row
        // 40 is brought into view.
        recyclerView.adapter = catalogueAdapter

        // 使用 post 滚动到指定位置
        recyclerView.post {
            (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition((recyclerView.adapter as CatalogueAdapter).selectedPosition)
        }


        // The selection cancel, menu slide-out and content description reset happen on every tap,
        // before the checks that ignore the current chapter, a missing book or zero chapters.
        catalogueAdapter.setOnItemClickListener { adapter, view, position ->
            readActivity.binding.readView.page.cancelSelect()
            readActivity.binding.readMenu.runMenuOut()
            readActivity.binding.readView.curPage.setContentDescription("0")
            val book = readActivity.book
            if(ReadState.chapterIndex == position){
                return@setOnItemClickListener
            }
            when {
                book == null -> return@setOnItemClickListener
                position < 0 || ReadState.chapterSize == 0 ->return@setOnItemClickListener

                else -> {
                    // The popup is dismissed before ReadState switches chapters, and the read menu
                    // is hidden only after openChapter is called.
                    this.dismiss()
                    ReadState.prevTextChapter()
                    ReadState.saveRead()
                    ReadState.openChapter(book, position)

                    readActivity.binding.readMenu.hideMenu()
                }

            }
        }


        findViewById<View>(R.id.sort).setOnClickListener(SortClickListener(7, this, catalogueAdapter))


    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
