/*
 * Reports read-aloud state, posts progress notifications and hands out shared cache instances,
 * with `kind` choosing between two sources of state. The state getters read the static flags of
 * `AudioPlayService` when `kind` is 16, and the flags of `BaseReadAloudService` for every other
 * kind. `AudioCache` instances are reused per directory and process, and `BookReaderCache`
 * instances per book name and origin. Both live in static maps, so every helper sees the same
 * instances. The companion builds `AppScope` jobs, using IO and Main dispatchers by default.
 */
package app.read.notify

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.core.app.NotificationManagerCompat
import sizing.Sized
import com.king.app.updater.service.DownloadService
import com.weltatra.ztdh.app.data.entities.Book
import com.weltatra.ztdh.app.read.AppScope
import com.weltatra.ztdh.app.read.AudioCache
import com.weltatra.ztdh.app.read.AudioPlayService
import com.weltatra.ztdh.app.read.BaseReadAloudService
import com.weltatra.ztdh.app.read.BookReaderCache
import measure.ValueSizer
import download.DownloadHandler
import holder.HolderValue
import notification.NotificationBuilder
import TextUtils2.StringUtils
import app.context.AppContextHolder
import app.function.TwoArgFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.lang.ref.WeakReference

/**
 * 朗读状态、下载通知与缓存的辅助类，行为由 kind 决定。
 */
class ReadAloudHelper(
    @JvmField var kind: Int
) : NumberFormatter, ValueSizer,
    DownloadHandler {

    /**
     * Any kind outside 11..29 becomes 9. For example, 5 gives 9 and 16 stays 16.
     */
    constructor(kind: Int, marker: Int) : this(if (kind in 11..29) kind else 9)

    val isPaused: Boolean
        get() = when (kind) {
            16 -> AudioPlayService.isPaused
            else -> BaseReadAloudService.isPaused
        }

    val readAloudNumber: Int
        get() = when (kind) {
            16 -> AudioPlayService.readAloudNumber
            else -> BaseReadAloudService.readAloudNumber
        }

    // 正在运行且未暂停
    val isPlay: Boolean
        get() = isReading && !isPaused

    /**
     * `isPlay` depends on this getter and on `isPaused`, so both must pick the same service for a
     * given kind.
     */
    val isReading: Boolean
        get() = when (kind) {
            16 -> AudioPlayService.isRunning
            else -> BaseReadAloudService.isRunning
        }

    fun showNotification(
        context: Context,
        id: Int,
        subText: String,
        iconRes: Int,
        title: String,
        content: String,
        progress: Int,
        maxProgress: Int,
        indeterminate: Boolean
    ) {
        val builder = NotificationBuilder.create(
            context,
            subText,
            iconRes,
            title,
            content,
            progress,
            maxProgress
        )
        // Only indeterminate notifications get a delete intent. Swiping one away starts
        // `DownloadService` with the stop extra.
        if (indeterminate) {
            val deleteIntent = Intent(context, DownloadService::class.java).apply {
                putExtra("stop_download_service", true)
            }
            // `id` is used as the request code and `FLAG_CANCEL_CURRENT` is set. Posting again
            // with the same id replaces the earlier pending intent instead of reusing its extras.
            val pendingIntent = PendingIntent.getService(
                context, id, deleteIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.setDeleteIntent(pendingIntent)
        }
        val notification = builder.build()
        // Assigning `flags` overwrites any flags the builder set. Indeterminate notifications can
        // be cleared by the user, while the others also get `FLAG_NO_CLEAR`.
        if (indeterminate) {
            notification.flags = Notification.FLAG_ONLY_ALERT_ONCE
        } else {
            notification.flags =
                Notification.FLAG_NO_CLEAR or Notification.FLAG_ONLY_ALERT_ONCE
        }
        // Reusing an id updates the existing notification in place, and `FLAG_ONLY_ALERT_ONCE`
        // keeps repeated updates silent.
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    /**
     * 按目录和进程号复用缓存实例
     */
    fun getOrCreateCache(cacheDir: File, maxSize: Long, maxCount: Int): AudioCache {
        // Locking on this helper means two callers going through the same helper cannot both
        // create an instance for one key.
        synchronized(this) {
            val cacheMap = AudioCache.cacheMap
            // The key joins the absolute directory path and the current process id, so each
            // process gets its own cache for a directory.
            var cache = cacheMap["${cacheDir.absoluteFile}_${Process.myPid()}"] as AudioCache?
            if (cache == null) {
                cache = AudioCache(cacheDir, maxSize, maxCount)
                cacheMap["${cacheDir.absolutePath}_${Process.myPid()}"] = cache
            }
            return cache
        }
    }

    /**
     * Kind 0 measures a `HolderValue` by its image's byte size. Every other kind asks the value
     * for its own size. A value of the wrong type fails the cast.
     */
    override fun hashCodeOf(value: Any): Int {
        return when (kind) {
            0 -> com.facebook.imageutils.BitmapUtil.getSizeInBytes((value as HolderValue).image)
            else -> (value as Sized).getSize()
        }
    }

    override fun padTwoDigits(value: Int): String {
        return "${if (value < 10) "0" else ""}$value"
    }

    override fun padTwoDigitsAlt(value: Int): String {
        return "${if (value < 10) "0" else ""}$value"
    }

    override fun padThreeDigits(value: Int): String {
        // Values below 1000 are shifted up by 1000. For example, 5 becomes "1005", and 1234 stays
        // "1234".
        val adjusted = if (value < 1000) value + 1000 else value
        val prefix = ""
        return "$prefix$adjusted"
    }

    companion object {

        /**
         * 创建协程任务
         */
        @JvmStatic
        fun createJob(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart,
            executeContext: CoroutineContext,
            block: TwoArgFunction
        ): AppScope {
            return AppScope(scope, context, start, executeContext, block)
        }

        /**
         * The job runs with `CoroutineStart.DEFAULT`, on IO for `context` and Main for
         * `executeContext` unless the caller passes others.
         */
        @JvmStatic
        fun createJobWithDefaults(
            scope: CoroutineScope = AppScope.defaultScope,
            context: CoroutineContext = Dispatchers.IO,
            executeContext: MainCoroutineDispatcher = Dispatchers.Main,
            block: TwoArgFunction
        ): AppScope {
            return createJob(
                scope,
                context,
                CoroutineStart.DEFAULT,
                executeContext,
                block
            )
        }

        /**
         * 按书获取缓存实例
         */
        @JvmStatic
        fun forBook(book: Book
        ): BookReaderCache {
            return obtainForBook(book.name, book.origin)
        }

        /**
         * 按书名和来源获取或创建缓存实例，以弱引用保存
         */
        @JvmStatic
        fun obtainForBook(
            bookName: String, bookOrigin: String): BookReaderCache {
            // An entry can exist but return null once its instance has been garbage collected.
            // That case takes the same path as a missing entry.
            val weakRef =
                BookReaderCache.instances[bookName + bookOrigin] as WeakReference<BookReaderCache>?
            var cacheInstance = weakRef?.get()
            if (cacheInstance == null) {
                cacheInstance = BookReaderCache(bookName, bookOrigin)
                // Only a weak reference is stored, so the map does not keep an unused book cache
                // alive.
                BookReaderCache.instances[StringUtils.concat(
                    bookName,
                    bookOrigin
                )] = WeakReference(cacheInstance)
            }
            return cacheInstance
        }

        /**
         * 打开缓存，默认放在 cacheDir 下，否则放在 filesDir 下
         */
        @JvmStatic
        fun openCache(cacheName: String = "ACache",
                      useCacheDir: Boolean = true
        ): AudioCache {
            // The cache is capped at a max size of 50,000,000 with no practical count limit, and a
            // directory is reused by `getOrCreateCache` once created.
            return AudioCache.helper.getOrCreateCache(
                if (useCacheDir) {
                    File(AppContextHolder.appContext().cacheDir, cacheName)
                } else {
                    File(AppContextHolder.appContext().filesDir, cacheName)
                }, 50000000L, Int.MAX_VALUE
            )
        }

        @JvmStatic
        fun recycleAll() {
            // Entries whose instances have been collected are skipped, and no entry is removed
            // from the map.
            BookReaderCache.instances.forEach { entry ->
                val weakRef = entry.value as WeakReference<BookReaderCache>
                weakRef.get()?.recycle()
            }
        }

    }

}
