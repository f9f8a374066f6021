package com.weltatra.ztdh.app.read.ui

import android.net.Uri
import com.weltatra.ztdh.app.read.LocalBookLoader
import com.weltatra.ztdh.app.read.ReadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the comic's file again (away from the main thread) and opens it where it was left.
 */
suspend fun CoroutineScope.comicLoadCoroutine(activity: ReadComicActivity) {
    val bookUrl = activity.intent.getStringExtra("bookUrl") ?: return
    val book = LocalBookLoader.loadBook(Uri.parse(bookUrl))
    withContext(Dispatchers.Main) {
        ReadState.openBook(book)
    }
}
