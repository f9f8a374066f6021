/*
 * Waits five minutes once, then refreshes the current ReadState book from its source, saves it and
 * reloads the activity's content.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.BookSourceRepository
import com.weltatra.ztdh.app.read.ContentLoader
import com.weltatra.ztdh.app.read.ReadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * 阅读页书籍更新协程（每 5 分钟）
 *
 * 执行流程：
 * 1. delay 5 分钟
 * 2. 刷新当前书籍
 * 3. 保存书籍
 * 4. 重新加载内容
 */
suspend fun CoroutineScope.bookUpdateCoroutine(activity: ReadBookActivity) {
    delay(5 * 60 * 1000L) // 5 分钟
    val book = ReadState.book ?: return
    // 刷新当前书籍
    BookSourceRepository.refreshBook(book)
    // If the scope was cancelled during the refresh, this throws before the book is saved or the
    // content reloaded.
    ensureActive()
    // 保存书籍
    book.update()
    // 重新加载内容
    ContentLoader.load(activity)
}
