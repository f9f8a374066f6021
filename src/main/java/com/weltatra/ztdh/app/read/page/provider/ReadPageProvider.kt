package com.weltatra.ztdh.app.read.page.provider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.read.LocalBookLoader
import com.weltatra.ztdh.app.read.ReadState

/**
 * The pictures of the comic's pages, decoded once and kept while there is room.
 */
object ReadPageProvider {

    private val cache = LruCache<String, Bitmap>(24)

    fun getImage(book: Book, path: String): Bitmap? {
        val key = book.bookUrl + "#" + path
        cache.get(key)?.let { return it }
        val bytes = LocalBookLoader.getImage(book, path) ?: return null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { cache.put(key, it) }
    }

    @JvmStatic
    fun clearCache() {
        cache.evictAll()
    }

    /** Decodes the pictures of the chapter being read, so that turning to them shows them at once. */
    @JvmStatic
    fun preloadCache() {
        val book = ReadState.book ?: return
        ReadState.curTextChapter?.pages?.forEach { page -> page.image?.let { getImage(book, it) } }
    }
}
