package com.weltatra.ztdh.app.read

import android.app.Activity
import com.weltatra.ztdh.app.data.appDb
import com.weltatra.ztdh.app.data.entities.BookProgress
import com.weltatra.ztdh.app.data.entities.Bookmark
import com.weltatra.ztdh.app.read.ui.ProgressConfirmListener
import toast.ToastUtils

/**
 * The bookmarks of a reader screen: marks the page shown, and lists the marks to go back to one.
 */
class ReadComicHelper(private val activity: Activity) {

    fun addBookmark() {
        val book = ReadState.book ?: return
        val page = ReadState.textPage(0) ?: return
        appDb.bookmarkDao.insert(Bookmark().apply {
            time = System.currentTimeMillis()
            bookUrl = book.bookUrl
            chapterIndex = ReadState.durChapterIndex
            chapterPos = page.start
            chapterName = page.title
            bookText = page.lines.firstOrNull { !it.isTitle }?.text?.trim() ?: ""
        })
        ToastUtils.show(activity, "已添加书签")
    }

    /** "Add a bookmark", then the bookmarks of the book; picking one turns to it. */
    fun showBookmarks() {
        val book = ReadState.book ?: return
        val bookmarks = appDb.bookmarkDao.getByBook(book.bookUrl)
        val items = listOf<CharSequence>("添加书签") + bookmarks.map { "${it.chapterName}  ${it.bookText.take(16)}" }
        AlertUtils.alert(activity, "书签") { alert ->
            alert.items(items) { dialog, which ->
                if (which == 0) {
                    addBookmark()
                } else {
                    val mark = bookmarks[which - 1]
                    ProgressConfirmListener(BookProgress(mark.bookUrl, mark.chapterIndex, mark.chapterPos, mark.time,
                        mark.chapterName))(dialog)
                }
            }
            (alert as AlertDialogBuilder).show()
        }
    }
}
