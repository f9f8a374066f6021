package com.weltatra.ztdh.app.read

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel

/**
 * Opens the book a reader screen is started for: the file of "bookUrl", shown as "name".
 */
class ReadBookViewModel : ViewModel() {

    companion object {
        @JvmStatic
        fun initData(model: ReadBookViewModel, intent: Intent) = model.initData(intent)

        @JvmStatic
        fun initFromIntent(model: ReadBookViewModel, intent: Intent) = model.initData(intent)
    }

    var bookUrl = ""
        private set

    fun initData(intent: Intent) {
        bookUrl = intent.getStringExtra("bookUrl") ?: return
        val book = LocalBookLoader.loadBook(Uri.parse(bookUrl))
        intent.getStringExtra("name")?.takeIf { it.isNotEmpty() }?.let { book.name = it }
        ReadState.openBook(book)
    }
}
