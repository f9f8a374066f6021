package com.weltatra.ztdh.app.read

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.read.ui.CatalogueAdapter
import com.weltatra.ztdh.app.read.ui.MyListPopup

/**
 * Turns the order of the chapter list over. Only the layout runs the other way, so a row keeps the
 * position of its chapter.
 */
class SortClickListener(
    private val kind: Int,
    private val popup: MyListPopup,
    private val adapter: CatalogueAdapter,
) : View.OnClickListener {

    override fun onClick(v: View) {
        popup.zX = !popup.zX
        val recyclerView = popup.findViewById<RecyclerView>(R.id.recyclerview)
        (recyclerView.layoutManager as LinearLayoutManager).reverseLayout = !popup.zX
        recyclerView.scrollToPosition(adapter.selectedPosition)
        popup.tv_sort.text = if (popup.zX) "正序" else "倒序"
        popup.ic_sort.setImageResource(if (popup.zX) R.drawable.icon_count_zheng else R.drawable.icon_count_dao)
    }
}
