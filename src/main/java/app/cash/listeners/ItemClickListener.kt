package app.cash.listeners

import android.view.View

import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.activity.HomeActivity
import com.weltatra.ztdh.app.databinding.DialogSelectSectionExportBinding
import com.weltatra.ztdh.app.read.AppLogger
import com.weltatra.ztdh.app.read.AutoCompleteTextView
import com.weltatra.ztdh.app.read.CacheActivity
import com.weltatra.ztdh.app.read.DelAdapter
import com.weltatra.ztdh.app.read.ExportUtils
import com.weltatra.ztdh.app.view.HomeTabItemView

import strings.StringConcat
import app.ui.VideoCountDialog

import java.util.Collections

// 多个视图共用的点击监听，type 决定执行的操作
class ItemClickListener(
        @JvmField val target: Any,
        @JvmField val position: Int,
        @JvmField val param: Any?,
        @JvmField val type: Int
) : View.OnClickListener {

    /**
     * Takes param and position in swapped order and maps both onto the same fields, so either
     * argument order builds the same listener.
     */
    constructor(target: Any, param: Any?, position: Int, type: Int) : this(target, position, param, type)

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                  val activity: HomeActivity = target as HomeActivity
                  val item = param as HomeTabItemView
                 // Clicking a tab that is already selected does nothing, so showTab is not run
                 // twice.
                 if (!item.selectStatus) {
                     item.selectStatus = true
                     activity.deselectTabsExcept(position)
                     activity.showTab(position)
                 }
             }
             1 -> {
                 val binder: DelAdapter = target as DelAdapter
                 val tvSearch: AutoCompleteTextView = param as AutoCompleteTextView
                 // The click is ignored when the adapter has no item at this position.
                 val item: String = binder.getItem(position) as String? ?: return
                 binder.remove(item)
                 tvSearch.delCallBack?.invoke(item)
                 // The drop-down is reopened after removal so it shows the shortened list.
                 tvSearch.showDropDown()
            }
            2 -> {
                val activity = target as CacheActivity
                val dialogBind = param as DialogSelectSectionExportBinding
                // getOrNull turns an out-of-range position into the "Error" branch instead of
                // throwing.
                val book = activity.obtainViewModel().books.getOrNull(position)
                if (book != null) {
                    // The preview name is shown only when checkFileName accepts the typed name;
                    // otherwise the helper text is "Error".
                    dialogBind.lyEtEpubFilename.helperText = if (CacheActivity.checkFileName(dialogBind, dialogBind.etEpubFilename.text.toString())) StringConcat.concat(activity.resources.getString(R.string.result_analyzed), ": ", ExportUtils.exportFileName(book, 1, dialogBind.etEpubFilename.text.toString())) else "Error"
                } else {
                    dialogBind.lyEtEpubFilename.helperText = "Error"
                    AppLogger.log(AppLogger.instance, "未找到书籍，position is $position", null, 6)
                }
            }
            3 -> {
                 val countBind: VideoCountDialog = target as VideoCountDialog
                 val firmNoList: List<*> = param as List<*>
                 // Both branches reverse the same list in place. dataLoaded records which order is
                 // showing and flips on each click.
                 if (countBind.dataLoaded) {
                    Collections.reverse(countBind.selectableCounts)
                    countBind.countAdapter.notifyDataSetChanged()
                    // The index is looked up after reversing, so the same count stays in view.
                    // indexOf gives -1 when the value is missing from selectableCounts.
                    countBind.recyclerView.scrollToPosition(countBind.selectableCounts.indexOf(firmNoList[position]))
                    countBind.daoIcon.setImageResource(R.drawable.icon_count_dao)
                    countBind.daoText.text = "倒序"
                    countBind.dataLoaded = false
                } else {
                    Collections.reverse(countBind.selectableCounts)
                    countBind.countAdapter.notifyDataSetChanged()
                    countBind.recyclerView.scrollToPosition(countBind.selectableCounts.indexOf(firmNoList[position]))
                    countBind.daoText.text = "正序"
                    countBind.dataLoaded = true
                }
            }
            
        }
    }
}
