package com.weltatra.ztdh.app.read

import com.weltatra.ztdh.app.data.entities.Book

/**
 * Where the open book's chapters come from.
 */
object BookSourceRepository {

    /** The source the open book is read from; null for a book in a file of this device. */
    val currentSource: String?
        get() = ReadState.book?.takeUnless { it.isLocal }?.origin

    /** Reads the book's chapters again (its file may have been downloaded anew). */
    fun refreshBook(book: Book) {
        LocalBookLoader.getChapterList(book)
    }
}
