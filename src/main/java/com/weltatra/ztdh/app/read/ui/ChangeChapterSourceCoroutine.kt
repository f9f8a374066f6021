/*
 * Looks up the current book and the database row of its current chapter, shows the read menu, and
 * opens a ChangeChapterSourceDialog built from the chapter index, book name, author and chapter
 * title.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.data.appDb
import com.weltatra.ztdh.app.read.AlertUtils
import com.weltatra.ztdh.app.read.ChangeChapterSourceDialog
import com.weltatra.ztdh.app.read.ReadState

/**
 * "换源"菜单项点击后的协程数据查询逻辑
 *
 * 获取当前阅读的书籍和当前章节数据，
 * 然后显示"换源"弹窗对话框（ChangeChapterSourceDialog）。
 *
 * @param activity 漫画阅读页面 Activity，用于获取当前书籍和显示弹窗
 */
suspend fun changeChapterSourceCoroutine(activity: ReadComicActivity) {
    // 获取当前阅读的书籍对象
    val book = ReadState.book ?: return
    // 根据当前书籍 URL 和章节索引查询章节数据
    val durChapter = appDb.bookChapterDao.getChapter(book.bookUrl, ReadState.chapterIndex) ?: return
    // 显示"换源"弹窗，传入当前书籍信息和章节信息
    activity.binding.readMenu.show()
    // Nothing is shown when either lookup above is null.
    AlertUtils.showDialog(activity,ChangeChapterSourceDialog(
        durChapter.index,
        book.name,
        book.author,
        durChapter.title
    ))

}
