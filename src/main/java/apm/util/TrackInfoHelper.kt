/*
 * Groups static helpers around day-bucketed track-info files under an apminsight/TrackInfo root,
 * plus general utilities for manifest metadata, permissions, annotation lookup, class loading and
 * region matching. Subclasses supply event handling, tagging, dispatch and wrapping through the
 * abstract members. Shared state lives in the companion: trackInfoDir is cached on first use, and
 * recordTrackTag and consumeTrackInfo serialize on the class object. readTrackInfo and
 * getTrackInfoDir compute the day folder in the same way, so a given millisecond time always maps
 * to the same folder number.
 */
package apm.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.util2.FileUtils
import app.util2.TaskExecutor
import common.ToastUtils
import com.apm.insight.g_2
import track.TrackInfoProvider
import event.Event
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2
import config.ConfigCenter
import model.Target
import model.Wrapper
import names.FqName
import check.TrackChecker
import java.io.File
import java.util.HashSet

/**
 * Subclasses implement the four abstract members; everything else is static and usable without an
 * instance.
 */
abstract class TrackInfoHelper {

    abstract fun handleEvent(event: Event)

    abstract fun getTag(): String

    abstract fun dispatchEvent(event: Event)

    abstract fun wrap(target: Target): Wrapper

    companion object {
        @JvmField
        var initialized = false

        @JvmField
        var lastTime = -30000L

        /**
         * Filled once by getTrackInfoDir and then reused, so the day folder stays the one computed
         * at the first call until the field is reset to null.
         */
        @JvmField
        var trackInfoDir: File? = null

        @JvmField
        val executor = TaskExecutor(1)

        @JvmStatic
        fun getMetaData(context: Context, key: String): Any? {
            return try {
                // A manifest with no meta-data leaves metaData null, and the safe call then yields
                // null, just as a missing package does.
                context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData?.get(key)
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun readTrackInfo(time: Long, name: String): String? {
            // Any failure, including a missing file, returns the exception message instead of file
            // text, so a String result alone does not show success. For time 90,000,000 ms,
            // 90,000,000 minus 3,600,000 is 86,400,000, and dividing that by 86,400,000 gives
            // folder 1.
            return try {
                // one folder per day since the epoch
                FileUtils.readText(File(ToastUtils.getRootDir(g_2.a), "apminsight/TrackInfo/" + ((time - time % 86400000L) / 86400000L) + "/" + name))
            } catch (throwable: Throwable) {
                throwable.message
            }
        }

        @JvmStatic
        fun recordTrackTag(context: Context?, trackInfoProvider: TrackInfoProvider?, str: String?, str2: String?) {
            synchronized(TrackInfoHelper::class.java) {
                // A null context, provider or key returns before anything is written; str2 may be
                // null and is passed through unchanged.
                if (context == null || trackInfoProvider == null || str == null) {
                    return
                }
                val trackTag = trackInfoProvider.getTrackTag(str)
                synchronized(TrackInfoHelper::class.java) {
                    if (!TextUtils.isEmpty(trackTag)) {
                        LoadingDialog.write(context, trackTag, str2)
                    }
                    // The upload thread starts even when the tag is empty; only the write is
                    // skipped.
                    Thread(TrackUploadTask(trackTag, context)).start()
                }
            }
        }

        @JvmStatic
        fun consumeTrackInfo(context: Context, str: String): Boolean {
            var consumed = false
            synchronized(TrackInfoHelper::class.java) {
                val trackChecker = if (ConfigCenter.getInstance().enabled) {
                    TrackChecker(2)
                } else {
                    TrackChecker(3)
                }
                consumed = false
                try {
                    // A non-null find result makes the entry count as present, so it is cleared
                    // and reported as consumed; a thrown error is logged and gives false.
                    if (trackChecker.find(null, context, str) != null) {
                        LoadingDialog.clear(context, str)
                        consumed = true
                    }
                } catch (throwable: Throwable) {
                    ErrorLogger.log(throwable)
                    return consumed
                }
            }
            return consumed
        }

        @JvmStatic
        fun getTrackInfoDir(): File {
            if (trackInfoDir == null) {
                val currentTimeMillis = System.currentTimeMillis()
                // one folder per day since the epoch
                trackInfoDir = File(ToastUtils.getRootDir(g_2.a), "apminsight/TrackInfo/" + ((currentTimeMillis - currentTimeMillis % 86400000L) / 86400000L) + "/" + g_2.g())
            }
            return trackInfoDir!!
        }

        @JvmStatic
        fun findAnnotation(annotations: j_2, fqName: FqName): c_2? {
            // Scans in order and returns the first annotation whose b() equals fqName, or null;
            // every element is cast to c_2, so an element of another type throws
            // ClassCastException.
            val iterator = annotations.iterator()
            while (iterator.hasNext()) {
                val annotation = iterator.next() as c_2
                if (annotation.b() == fqName) {
                    return annotation
                }
            }
            return null
        }

        @JvmStatic
        fun hasAnnotation(annotations: j_2, fqName: FqName): Boolean {
            // Unlike findAnnotation, delegates the lookup to annotations.a and only tests the
            // result for non-null.
            return annotations.a(fqName) != null
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // 0 is PackageManager.PERMISSION_GRANTED; a denied permission gives -1 and so false.
            return ContextCompat.checkSelfPermission(context, permission) == 0
        }

        @JvmStatic
        fun Z_2.hasNoGetter(): Boolean {
            return getter == null
        }

        // Tries the context class loader, then the given class's loader, then this class's loader.
        @JvmStatic
        fun loadClass(type: Class<*>, name: String): Class<*> {
            // The set skips a loader that was already tried, so when the context loader and the
            // type's loader are the same object it is asked only once.
            val loaders = HashSet<ClassLoader>()
            var result: Class<*>? = null
            // Only the first ClassNotFoundException is kept and rethrown once every attempt fails;
            // other exception types propagate at once.
            var error: ClassNotFoundException? = null
            val contextClassLoader = Thread.currentThread().contextClassLoader
            if (contextClassLoader != null && loaders.add(contextClassLoader)) {
                try {
                    result = contextClassLoader.loadClass(name)
                } catch (e: ClassNotFoundException) {
                    if (error == null) {
                        error = e
                    }
                }
            }
            val typeClassLoader = type.classLoader
            if (result == null && typeClassLoader != null && loaders.add(typeClassLoader)) {
                try {
                    result = typeClassLoader.loadClass(name)
                } catch (e: ClassNotFoundException) {
                    if (error == null) {
                        error = e
                    }
                }
            }
            val ownClassLoader = TrackInfoHelper::class.java.classLoader
            if (result == null && ownClassLoader != null && loaders.add(ownClassLoader)) {
                try {
                    // Class.forName(name) resolves through the caller's defining loader, which is
                    // this class's own loader.
                    result = Class.forName(name)
                } catch (e: ClassNotFoundException) {
                    if (error == null) {
                        error = e
                    }
                }
            }
            if (result == null) {
                // error is set whenever some loader was tried; if every loader was null or a
                // duplicate, the !! throws NullPointerException instead.
                throw error!!
            }
            return result
        }

        @JvmStatic
        fun regionMatches(sequence: CharSequence, offset: Int, other: String, length: Int, ignoreCase: Boolean): Boolean {
            // String input uses the standard regionMatches; any other CharSequence goes through
            // the manual comparison below.
            if (sequence is String) {
                return sequence.regionMatches(offset, other, 0, length, ignoreCase)
            }
            val remaining = sequence.length - offset
            // Out-of-range input gives false instead of throwing: length 5 at offset 3 of a 6-char
            // sequence leaves only 3 remaining, and 3 < 5.
            if (offset < 0 || length < 0 || remaining < length || other.length < length) {
                return false
            }
            for (index in 0 until length) {
                val charAt = sequence[offset + index]
                val otherCharAt = other[index]
                if (charAt != otherCharAt) {
                    if (!ignoreCase) {
                        return false
                    }
                    // Comparing uppercase forms first, then the lowercase of those, lets
                    // characters match when their uppercase forms differ but their lowercase forms
                    // agree; 'a' against 'A' already matches on the uppercase test.
                    val upper = Character.toUpperCase(charAt)
                    val otherUpper = Character.toUpperCase(otherCharAt)
                    if (upper != otherUpper && Character.toLowerCase(upper) != Character.toLowerCase(otherUpper)) {
                        return false
                    }
                }
            }
            return true
        }
    }
}
