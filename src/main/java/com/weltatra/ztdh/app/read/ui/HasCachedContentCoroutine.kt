/*
 * Returns true exactly when BookSourceRepository.currentSource is non-null; no content is checked.
 */
package com.weltatra.ztdh.app.read.ui

import com.weltatra.ztdh.app.read.BookSourceRepository

/**
 * 检查是否已设置当前书源
 */
suspend fun hasCachedContentCoroutine(): Boolean {
    val s = BookSourceRepository.currentSource
    if (s == null) return false


    return true
}
