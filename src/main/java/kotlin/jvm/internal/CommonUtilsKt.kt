/*
 * Bundles unrelated helpers: UTF-8 range validation, Java reflection lookups, file and stream I/O,
 * collection-to-array copying, Android gallery saving and device-brand selection, plus lookups
 * over Kotlin reflection descriptors. Some helpers call each other. findInvalidUtf8Index hands
 * unfinished trailing sequences to decodeTrailingUtf8, which uses decodeTwoByteSequence.
 * readStreamBytes and copyStreamWithDefaultBuffer go through copyStream. findGetterMethod and
 * getPropertyName rely on decapitalize. findClassOrNotFound builds on findClassOrNull and
 * findClassByClassId. The only shared state is the immutable EMPTY_ARRAY and the MAX_ARRAY_SIZE
 * growth cap.
 */
package kotlin.jvm.internal

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.facebook.common.file.FileUtils.CreateDirectoryException
import com.facebook.common.file.FileUtils.FileDeleteException
import com.facebook.common.file.FileUtils.ParentDirNotFoundException
import com.facebook.common.file.FileUtils.RenameException

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.Writer
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections

import device.id.DeviceIdProvider
import install.InstallResultCallback
import options.CacheHolder
import options.RequestOptionsHolder
import provider.ParamsProvider
import rom.MiuiRomType
import rom.OppoRomType
import toast.ToastUtils

import kotlin.collections.S_2
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.H1_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.I_2
import kotlin.reflect.jvm.internal.impl.descriptors.O
import kotlin.reflect.jvm.internal.impl.descriptors.Y_2
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2
import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.load.java.P_2
import kotlin.reflect.jvm.internal.impl.load.java.Q_2
import kotlin.reflect.jvm.internal.impl.types.D0_2
import kotlin.reflect.jvm.internal.impl.types.F0_2
import kotlin.reflect.jvm.internal.impl.types.F_2
import kotlin.reflect.jvm.internal.impl.types.G0
import kotlin.reflect.jvm.internal.impl.types.l0_2
import kotlin.reflect.jvm.internal.impl.types.m0_2
import kotlin.reflect.jvm.internal.impl.types.r0_2
import kotlin.reflect.jvm.internal.impl.types.checker.v

/**
 * Shared zero-length result that toObjectArray returns for empty collections, so no new array is
 * allocated for them.
 */
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Upper bound used by toObjectArray and toTypedArrayInto when growing by half would overflow.
 */
private const val MAX_ARRAY_SIZE = 2147483645

/** State of an incomplete UTF-8 sequence at the end of the range, or -1 if it is malformed. */
fun decodeTrailingUtf8(bytes: ByteArray, index: Int, endIndex: Int): Int {
    // Callers have already stepped past the lead byte, so bytes[index - 1] is the lead and
    // endIndex - index counts the continuation bytes still present. findInvalidUtf8Index only
    // calls this when fewer bytes remain than the sequence needs.
    val b0 = bytes[index - 1].toInt()
    return when (endIndex - index) {
        // A lone lead byte above -12 (0xF4 signed) can start no valid sequence, so the result is
        // -1. Any other lone lead byte is returned unchanged as the state.
        0 -> if (b0 > -12) -1 else b0
        1 -> decodeTwoByteSequence(b0, bytes[index].toInt())
        2 -> {
            val b1 = bytes[index].toInt()
            val b2 = bytes[index + 1].toInt()
            // Both continuation bytes must be at most -65 (0xBF signed). The three bytes are
            // packed into one int by XOR at shifts 0, 8 and 16.
            if (b0 <= -12 && b1 <= -65 && b2 <= -65) b0 xor (b1 shl 8) xor (b2 shl 16) else -1
        }
        else -> throw AssertionError()
    }
}

/**
 * Callers get the underlying failure instead of reflection wrappers. Argument mismatches gain a
 * readable message, and exceptions thrown by the invoked method are unwrapped.
 */
@Throws(IllegalAccessException::class, InvocationTargetException::class)
fun invokeReflectively(target: Any?, method: Method, vararg args: Any?): Any? {
    try {
        return method.invoke(target, *args)
    }
    catch (e: IllegalArgumentException) {
        // For example, args ("a", null) add " with parameters: (java.lang.String, null)". With no
        // args, nothing is appended.
        val parameters = if (args.isNotEmpty())
            " with parameters: (${args.joinToString(", ") { it?.javaClass?.name ?: "null" }})"
        else
            ""
        throw IllegalArgumentException(
            "Could not invoke method by reflection: ${describeMember(method)}$parameters on: ${target?.javaClass?.name ?: "null"}", e
        )
    }
    catch (e: InvocationTargetException) {
        // Only an Exception cause is rethrown directly. An Error cause, or no cause at all, leaves
        // the InvocationTargetException itself thrown.
        throw e.cause as? Exception ?: e
    }
}

fun describeMember(member: Member): String {
    val fullClassName = member.declaringClass.name
    // The package prefix is cut at the last dot; with no dot, lastIndexOf gives -1, so the full
    // name is kept. Example: java.util.Map$Entry with member getKey gives "Map$Entry.getKey".
    val className = fullClassName.substring(fullClassName.lastIndexOf('.') + 1, fullClassName.length)
    return "$className.${member.name}"
}

/**
 * Sizes a HashMap so that expectedSize entries stay under the 0.75 load factor without a rehash.
 * Example: 12 gives (12 / 0.75 + 1) = 17. Negative sizes pass through unchanged, 0 to 2 get one
 * extra slot, and 2^30 or more map to Int.MAX_VALUE.
 */
fun hashMapCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    expectedSize < (1 shl 30) -> (expectedSize / 0.75f + 1.0f).toInt()
    else -> Int.MAX_VALUE
}

/**
 * Copies only the first entry the iterator yields into an immutable one-entry map. An empty map
 * makes next() throw NoSuchElementException.
 */
fun Map<out Any?, Any?>.firstEntryAsMap(): Map<Any?, Any?> =
    entries.iterator().next().let { Collections.singletonMap(it.key, it.value) }

public fun Pair<Any?, Any?>.toSingletonMap(): Map<Any?, Any?> = java.util.Collections.singletonMap(first, second)

/**
 * After this returns, file is a directory. A plain file already at that path is deleted first, and
 * a failed delete is reported as a CreateDirectoryException caused by FileDeleteException.
 */
fun ensureDirectory(file: File): Unit {
    if (file.exists()) {
        if (file.isDirectory) return
        if (!file.delete()) {
            throw CreateDirectoryException(file.absolutePath, FileDeleteException(file.absolutePath))
        }
    }
    // mkdirs returns false when the directory already exists, for example when another caller
    // created it meanwhile, so isDirectory is checked before failing.
    if (!((file.mkdirs()) || (file.isDirectory))) {
        throw CreateDirectoryException(file.absolutePath)
    }
}

/** Returns 0 if the range is well-formed UTF-8, -1 if malformed, else the state of a trailing incomplete sequence. */
fun findInvalidUtf8Index(bytes: ByteArray, startIndex: Int, endIndex: Int): Int {
    var index = startIndex
    // Fast path: skips leading ASCII bytes, which are non-negative as signed bytes.
    while (index < endIndex && bytes[index] >= 0) {
        index++
    }
    // A range made entirely of ASCII bytes is well-formed.
    if (index >= endIndex) return 0
    while (index < endIndex) {
        val b0 = bytes[index++]
        if (b0 >= 0) {
            continue
        } else if (b0 < (-0x20).toByte()) {
            // The input ends right after a two-byte lead, so the lead byte itself is returned as
            // the incomplete state.
            if (index >= endIndex) return b0.toInt()
            // Requiring the lead to be at least -0x3E (0xC2) rejects overlong leads and
            // continuation bytes used as leads. The next byte must be a continuation byte, at most
            // -0x41 (0xBF).
            if (b0 >= (-0x3E).toByte() && bytes[index++] <= (-0x41).toByte()) {
                continue
            }
        } else if (b0 < (-0x10).toByte()) {
            // A three-byte lead with fewer than two bytes after it is reported through
            // decodeTrailingUtf8 rather than as malformed.
            if (index >= endIndex - 1) return decodeTrailingUtf8(bytes, index, endIndex)
            val b1 = bytes[index++]
            // The second byte must be a continuation byte. After an 0xE0 lead it must be at least
            // 0xA0, and after an 0xED lead it must be below 0xA0; these are the standard UTF-8
            // exclusions for overlong forms and surrogates.
            if (b1 <= (-0x41).toByte() &&
                !(b0 == (-0x20).toByte() && b1 < (-0x60).toByte()) &&
                !(b0 == (-0x13).toByte() && b1 >= (-0x60).toByte()) &&
                bytes[index++] <= (-0x41).toByte()
            ) {
                continue
            }
        } else {
            // A four-byte lead with fewer than three bytes after it is reported as an incomplete
            // trailing state.
            if (index >= endIndex - 2) return decodeTrailingUtf8(bytes, index, endIndex)
            val b1 = bytes[index++]
            // The shift expression accepts only lead and second-byte pairs inside the valid
            // four-byte range. Both later bytes must also be continuation bytes.
            if (b1 <= (-0x41).toByte() && (b0.toInt() shl 28) + (b1 + 0x70) shr 30 == 0 &&
                bytes[index++] <= (-0x41).toByte() &&
                bytes[index++] <= (-0x41).toByte()
            ) {
                continue
            }
        }
        // Reached whenever a lead or continuation check fails; there is no recovery or
        // resynchronisation.
        return -1
    }
    return 0
}

fun InputStream.readStreamBytes(): ByteArray {
    // Initial capacity is the larger of DEFAULT_BUFFER_SIZE and available(), which only estimates
    // the size. copyStream reads until end of stream whatever this estimate is, and neither stream
    // is closed here.
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
    copyStream(buffer, DEFAULT_BUFFER_SIZE)
    return buffer.toByteArray()
}

fun renameFileOrThrow(source: File, target: File): Unit {
    var stdError: IOException? = null
    // renameTo can fail when the destination exists, so the target is removed first. The delete
    // result is ignored here and only examined if the rename fails.
    target.delete()
    if (!source.renameTo(target)) {
        // The cause is chosen in this order: a target that still exists means the delete failed;
        // then a missing source; then a missing parent directory; otherwise the cause is left
        // null.
        stdError = if (target.exists())
            FileDeleteException(target.absolutePath)
        else if (source.parentFile.exists())
            if (!source.exists())
                FileNotFoundException(source.absolutePath)
            else
                null
        else
            ParentDirNotFoundException(source.absolutePath)
        // Every failed rename ends in a RenameException, whose cause may be null.
        throw RenameException("Unknown error renaming ${source.absolutePath} to ${target.absolutePath}", stdError)
    }
}

fun saveBitmapToGallery(activity: Activity, bitmap: Bitmap?, format: Bitmap.CompressFormat) {
    // The name is the current millis, "_50." and a suffix, for example 123_50.JPG. JPEG uses "JPG"
    // and other formats use their enum name.
    val suffix = if (Bitmap.CompressFormat.JPEG == format) "JPG" else format.name
    val fileName: String = System.currentTimeMillis().toString() + "_50." + suffix
    // Below API 29 the image is written straight into the public DCIM directory, which needs
    // WRITE_EXTERNAL_STORAGE. From 29 on, the MediaStore path further down is used.
    if (Build.VERSION.SDK_INT < 29) {
        val hasStoragePermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Without the permission the method returns without writing anything or showing a toast.
        if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val file = File(path, fileName)
            // Only a non-null, non-recycled bitmap with non-zero width and height is saved.
            // Anything else returns silently.
            if (bitmap != null && !bitmap.isRecycled && bitmap.width != 0 && bitmap.height != 0 &&
                !bitmap.isRecycled
            ) {
                // An existing file with the same name is replaced. If it cannot be deleted, the
                // save is abandoned.
                if (file.exists()) {
                    val deleted = file.delete()
                    if (!deleted) {
                        return
                    }
                }
                val fileParentDir = file.parentFile
                var mkdir = true
                // The parent must already be a directory or be created now; otherwise the method
                // returns.
                if (fileParentDir != null) {
                    mkdir = if (fileParentDir.exists()) {
                        fileParentDir.isDirectory
                    } else {
                        fileParentDir.mkdirs()
                    }
                } else {
                    return
                }
                if (mkdir) {
                    try {
                        val newFile = file.createNewFile()
                        if (!newFile) {
                            return
                        }
                    } catch (e: IOException) {
                        return
                    }
                } else {
                    return
                }
                var saved = false
                var os: OutputStream? = null
                try {
                    os = BufferedOutputStream(FileOutputStream(file))
                    // Saves at fixed quality 50, then recycles the bitmap, so callers must not use
                    // it after this call.
                    saved = bitmap.compress(format, 50, os)
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    if (os != null) {
                        try {
                            os.close()
                        } catch (e: IOException) {
                        }
                    }
                }
                if (saved) {
                    // Let the media scanner pick up the new file
                    if (file.exists()) {
                        val uri = Uri.parse(ContentResolver.SCHEME_FILE + "://" + file.absolutePath)
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = uri
                        activity.sendBroadcast(intent)
                    }

                    ToastUtils.show(activity, "保存成功")
                }
            } else {
                return
            }
        }
        return
    }
    val sdCardExist: Boolean = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
    // Uses the external image collection when storage is mounted, and the internal collection
    // otherwise.
    val contentUri = if (sdCardExist) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.INTERNAL_CONTENT_URI
    val values: ContentValues = ContentValues()
    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*")
    values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/")
    // is_pending 1 keeps the row hidden from other apps until the bytes are written. It is cleared
    // to 0 after compression succeeds.
    values.put("is_pending", 1)
    // A null insert result ends the method silently.
    var uri = activity.contentResolver.insert(contentUri, values) ?: return
    var outputStream: OutputStream? = null
    try {
        outputStream = activity.contentResolver.openOutputStream(uri)
        if (!bitmap!!.compress(format, 50, outputStream!!)) {
            // A false return from compress goes through the same failure path as an exception.
            throw IOException("Bitmap compression failed")
        }
        // values is reused, so it is cleared to make the update change only the pending flag.
        values.clear()
        values.put("is_pending", 0)
        activity.contentResolver.update(uri, values, null, null)
        ToastUtils.show(activity, "保存成功")
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure deletes the half-written row so no empty entry stays in the gallery, then
        // shows the failure toast.
        activity.contentResolver.delete(uri, null, null)
        ToastUtils.show(activity,"保存失败,请稍候重试")
    } finally {
        if (outputStream != null) {
            try {
                outputStream.close()
            } catch (e: IOException) {
            }
        }
    }
}

fun createSequenceFromBlock(block: t5.a_2): kotlin.collections.p_2 = kotlin.collections.p_2(block, 2)

fun Collection<*>.toObjectArray(): Array<Any?> {
    // Empty collections share EMPTY_ARRAY instead of allocating a new array.
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    // size may be stale if the collection changes concurrently, so the iterator decides the real
    // element count.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection grew while iterating: enlarge by half
            val newMinCap = (i * 3 + 1) ushr 1
            // If i * 3 + 1 overflows, newMinCap is not above i. The cap then jumps to
            // MAX_ARRAY_SIZE, or OutOfMemoryError is thrown once i has reached it.
            val newCap = if (newMinCap <= i)
                if (i >= MAX_ARRAY_SIZE) throw OutOfMemoryError() else MAX_ARRAY_SIZE
            else
                newMinCap
            result = Arrays.copyOf(result, newCap) as Array<Any?>
        } else if (!iterator.hasNext()) {
            // If the iterator yields fewer elements than size reported, the result is trimmed to
            // the count actually read.
            return Arrays.copyOf(result, i) as Array<Any?>
        }
    }
}

fun Collection<*>.toTypedArrayInto(array: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        // For an empty collection the caller's array is returned, with slot 0 nulled when it
        // exists, following the Collection.toArray(T[]) contract.
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    // The caller's array is reused when it is large enough. Otherwise a new array of the same
    // component type is created, so the runtime element type is preserved.
    var array2 = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
        array.javaClass.componentType!!, size) as Array<Any?>
    var i = 0
    while (true) {
        array2[i++] = iterator.next()
        if (i >= array2.size) {
            // A reused array that is exactly filled is returned as is.
            if (!iterator.hasNext()) return array2
            // The collection grew while iterating: enlarge by half
            val newMinCap = (i * 3 + 1) ushr 1
            val newCap = if (newMinCap <= i)
                if (i >= MAX_ARRAY_SIZE) throw OutOfMemoryError() else MAX_ARRAY_SIZE
            else
                newMinCap

            array2 = array2.copyOf(newCap)
        }
        else if (!iterator.hasNext()) {
            // When the caller's array had spare room, the slot after the last element is set to
            // null to mark the end, and the same array is returned.
            if (array2 === array) {
                array[i] = null
                return array
            }
            // A newly allocated array is trimmed to the number of elements actually copied.
            return array2.copyOf(i)
        }
    }
}

/** Picks the device id provider matching the phone's brand or ROM. */
fun createDeviceIdProvider(): ParamsProvider? {
    val brand = Build.BRAND
    // An empty or null brand gives no provider.
    if (TextUtils.isEmpty(brand)) {
        return null
    }
    // Brands are compared case-insensitively, one group at a time. The first matching group
    // decides the provider and its numeric argument.
    if (brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true) ||
        brand.equals("\u534e\u4e3a", ignoreCase = true)
    ) {
        return DeviceIdProvider(9)
    }
    if (brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true) ||
        brand.equals("meitu", ignoreCase = true) || brand.equals("\u5c0f\u7c73", ignoreCase = true) ||
        brand.equals("blackshark", ignoreCase = true)
    ) {
        return DeviceIdProvider(14)
    }
    if (brand.equals("vivo", ignoreCase = true)) {
        return DeviceIdProvider(13)
    }
    if (brand.equals("oppo", ignoreCase = true) || brand.equals("oneplus", ignoreCase = true) ||
        brand.equals("realme", ignoreCase = true)
    ) {
        return OppoRomType()
    }
    if (brand.equals("lenovo", ignoreCase = true) || brand.equals("zuk", ignoreCase = true)) {
        // This group gets a rom type object with both version flags explicitly cleared.
        val romType = MiuiRomType()
        romType.isV6 = false
        romType.isV5 = false
        return romType
    }
    if (brand.equals("nubia", ignoreCase = true)) {
        return DeviceIdProvider(11)
    }
    if (brand.equals("samsung", ignoreCase = true)) {
        return DeviceIdProvider(12)
    }
    // For unmatched brands, two system properties are read. If either is non-empty, the result is
    // the same provider as the first brand group. Otherwise only two more brand names map to a
    // provider and every other brand gives null.
    val emuiVersion = getSystemProperty("ro.build.version.emui")
    val platformVersion = getSystemProperty("hw_sc.build.platform.version")
    if (TextUtils.isEmpty(emuiVersion) && TextUtils.isEmpty(platformVersion)) {
        if (!brand.equals("meizu", ignoreCase = true) && !brand.equals("mblu", ignoreCase = true)) {
            return null
        }
        return DeviceIdProvider(10)
    }
    return DeviceIdProvider(9)
}

/** Reads a system property through the hidden SystemProperties API; "" if it cannot be read. */
fun getSystemProperty(key: String?): String? {
    // The "" default is returned when the class or method cannot be found or the call throws,
    // because every Throwable is swallowed.
    var value: String? = ""
    try {
        // get is static, so invoke receives a null receiver.
        value = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Throwable) {
    }
    return value
}

fun writeTextToFile(file: File, text: String?, append: Boolean) {
    try {
        // Parent directories and the file are created on a best-effort basis, and errors are
        // ignored. The FileWriter below creates the file anyway if the parent exists.
        val parentFile = file.parentFile
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs()
        }
        file.createNewFile()
    } catch (e: Exception) {
    }
    var fileWriter: Writer? = null
    var writer: BufferedWriter? = null
    try {
        // append true adds to the existing content, and false truncates it.
        fileWriter = FileWriter(file, append)
        writer = BufferedWriter(fileWriter)
        writer.write(text)
        writer.flush()
    } catch (e: IOException) {
        // write errors are ignored
    } finally {
        try {
            // Closing the BufferedWriter also closes the FileWriter, so the second close has no
            // further effect.
            writer?.close()
            fileWriter?.close()
        } catch (e: IOException) {
        }
    }
}

/** Reads all lines of the file and joins them without line separators. */
fun readFileToString(file: File): String {
    // readLine drops line endings, so "a\nb" comes back as "ab". A missing file raises
    // FileNotFoundException, an IOException, so the result is "" or whatever was read before an
    // error.
    val builder = StringBuilder()
    var fileReader: Reader? = null
    var reader: BufferedReader? = null
    try {
        fileReader = FileReader(file)
        reader = BufferedReader(fileReader)
        while (true) {
            val line = reader.readLine() ?: break
            builder.append(line)
        }
    } catch (e: IOException) {
        // read errors are ignored
    } finally {
        try {
            fileReader?.close()
            reader?.close()
        } catch (e: IOException) {
        }
    }
    return builder.toString()
}

/**
 * Reads until read returns -1 and returns the total bytes written. A read of 0 bytes just loops
 * again. Neither stream is closed or flushed.
 */
fun InputStream.copyStream(out: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var bytesCopied = 0L
    var bytes = read(buffer)
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes.toLong()
        bytes = read(buffer)
    }
    return bytesCopied
}

fun copyStreamWithDefaultBuffer(input: InputStream, out: OutputStream): Long = input.copyStream(out, DEFAULT_BUFFER_SIZE)

/** Lower-cases the first character unless the name starts with two capitals. */
fun decapitalize(name: String?): String? {
    if (name == null) {
        return null
    }
    // Examples: "Name" gives "name", "A" gives "a", and "URL" stays "URL" because its second
    // character is upper case. An empty string is returned unchanged.
    if (name.length != 0 && (name.length <= 1 || !Character.isUpperCase(name[1]))) {
        val chars = name.toCharArray()
        chars[0] = Character.toLowerCase(chars[0])
        return String(chars)
    }
    return name
}

/**
 * Returns null when findClassByClassId finds nothing or finds a descriptor that is not a
 * ClassDescriptor.
 */
fun I_2.findClassOrNull(classId: R5.b): ClassDescriptor? =
    findClassByClassId(classId) as? ClassDescriptor

fun I_2.findClassByClassId(classId: R5.b): kotlin.reflect.jvm.internal.impl.descriptors.j_2? {
    e4.c_2.i(this.j0(kotlin.reflect.jvm.internal.impl.resolve.s_2.a))
    val packageView = B(classId.g())
    // The first segment of the relative class name is resolved in the package scope. Each later
    // segment is resolved through the previous descriptor's E() result, so for Outer.Inner, Inner
    // is looked up via Outer.
    val segments: List<R5.g_2> = classId.h().a.e()
    val scope = (packageView as kotlin.reflect.jvm.internal.impl.descriptors.impl.E_2).g
    var descriptor: kotlin.reflect.jvm.internal.impl.descriptors.j_2 =
        scope.c(segments.first(), H5.e_2.FROM_DESERIALIZATION) ?: return null
    for (name in segments.subList(1, segments.size)) {
        val nextDescriptor = (descriptor as? ClassDescriptor ?: return null)
            .E()
            .c(name, H5.e_2.FROM_DESERIALIZATION)
        // Any segment that is missing, or is not a class, ends the walk with null.
        descriptor = nextDescriptor as? ClassDescriptor ?: return null
    }
    return descriptor
}

fun kotlin.reflect.jvm.internal.impl.load.kotlin.C_2.findKotlinClass(
    classId: R5.b,
    jvmMetadataVersion: Q5.g_2,
): kotlin.reflect.jvm.internal.impl.load.kotlin.G_2? {
    return (this as G5.d).b(classId, jvmMetadataVersion)
        ?.let { result -> (result as kotlin.reflect.jvm.internal.impl.load.kotlin.B_2).d }
}

/**
 * Never returns null: when no class is found, notFoundClasses.a builds the result from classId and
 * a list derived from it.
 */
fun I_2.findClassOrNotFound(classId: R5.b, notFoundClasses: O): ClassDescriptor =
    (findClassOrNull(classId)).let { descriptor ->
        if (descriptor != null) descriptor
        else notFoundClasses.a(
            classId,
            kotlin.sequences.n_2.j0(
                kotlin.sequences.n_2.g0(
                    S_2.Q(kotlin.reflect.jvm.internal.impl.descriptors.y_2.INSTANCE, classId),
                    kotlin.reflect.jvm.internal.impl.descriptors.z_2.INSTANCE
                )
            )
        )
    }

/**
 * For a generic array, the result is the array class of the raw component. For example,
 * List<String>[] gives the class of List[]. Type variables and wildcards give null.
 */
fun getRawClass(type: Type?): Class<*>? = when (type) {
    is Class<*> -> type
    is ParameterizedType -> getRawClass(type.rawType)
    is GenericArrayType -> getRawClass(type.genericComponentType)?.let {
        java.lang.reflect.Array.newInstance(it, 0).javaClass
    }
    else -> null
}

fun getDrawableAttr(
    context: Context,
    ta: TypedArray,
    index: Int
): Drawable? {
    // A resource id of 0 means the attribute holds no resource reference, so no drawable is
    // loaded.
    val resId = ta.getResourceId(index, 0)
    return if (resId == 0) null else context.resources.getDrawable(resId)
}

fun findGetterMethod(clazz: Class<*>?, propertyName: String?): Method? {
    // Searches the class, then each superclass, but never Object or interfaces. Within one class,
    // the first match in declaredMethods order wins.
    var cur: Class<*>? = clazz
    while (cur != null && cur != Any::class.java) {
        for (m in cur.declaredMethods) {
            val name = m.name
            // Only parameterless methods count as getters. "getName" and "isName" both match the
            // property "name".
            if (m.parameterTypes.isNotEmpty()) continue
            if (name.startsWith("get")) {
                if (decapitalize(name.substring(3)) == propertyName) return m
            } else if (name.startsWith("is")) {
                if (decapitalize(name.substring(2)) == propertyName) return m
            }
        }
        cur = cur.superclass
    }
    return null
}

val KProperty<*>.backingField: Field?
    get() = H1_2.c(this)?.k?.value

fun z5.e_2.getJavaMethod(): Method? =
    (H1_2.a(this)?.d()?.b() as? Method)

fun getBuiltinJvmName(callableMemberDescriptor: d): String? {
    val overriddenBuiltin = if (kotlin.reflect.jvm.internal.impl.builtins.l_2.z(callableMemberDescriptor))
        callableMemberDescriptor.getSpecialBuiltinOverride()
    else
        null
    if (overriddenBuiltin == null) return null
    val descriptor = T5.d.k(overriddenBuiltin) ?: return null
    if (descriptor is Z_2) {
        kotlin.reflect.jvm.internal.impl.builtins.l_2.z(descriptor)
        val javaAnalogue = T5.d.b(T5.d.k(descriptor), kotlin.reflect.jvm.internal.impl.load.java.l_2.INSTANCE)
        if (javaAnalogue != null) {
            return (kotlin.reflect.jvm.internal.impl.load.java.k_2.a.get(T5.d.g(javaAnalogue)) as R5.g_2?)?.b()
        }
    }
    else if (descriptor is f0_2) {
        kotlin.reflect.jvm.internal.impl.load.java.g_2.m
        val signature = A6.f_2.o(descriptor)
        val jvmName = if (signature == null) null
        else kotlin.reflect.jvm.internal.impl.load.java.W_2.j.get(signature) as R5.g_2?
        return jvmName?.b()
    }
    return null
}

fun getNoArgMethod(clazz: Class<*>, methodName: String): Method {
    // Private and inherited declared methods are both found; the nearest class that declares a
    // matching method wins. Object is not searched.
    var cur: Class<*>? = clazz
    while (cur != null && cur != Any::class.java) {
        try {
            return cur.getDeclaredMethod(methodName)
        } catch (e: NoSuchMethodException) {
        }
        cur = cur.superclass
    }
    // The message names the class the search started from, not the class where it stopped.
    throw IllegalArgumentException("No such method: ${clazz.name}.$methodName")
}

/**
 * Examples: "getName" gives "name", "setURL" gives "URL", and "get" alone gives "". Any name
 * starting with "is" is cut after two characters.
 */
fun getPropertyName(name: String): String? = when {
    name.startsWith("get") -> decapitalize(name.substring(3))
    name.startsWith("is") -> decapitalize(name.substring(2))
    name.startsWith("set") -> decapitalize(name.substring(3))
    else -> null
}

fun findAnnotatedMethods(annotationClass: Class<out Annotation?>): ArrayList<AccessibleObject?> {
    val list = ArrayList<AccessibleObject?>()
    // The search always starts at InstallResultCallback, whatever annotation is asked for. Methods
    // of that class come before those of its superclasses.
    var cur: Class<*>? = InstallResultCallback::class.java
    while (cur != null && cur != Any::class.java) {
        for (m in cur.declaredMethods) {
            if (m.isAnnotationPresent(annotationClass)) {
                list.add(m)
            }
        }
        cur = cur.superclass
    }
    return list
}

/**
 * Only descriptors whose name appears in one of the two name sets qualify. The predicate passed to
 * T5.d.b depends on the descriptor kind, and other kinds give null.
 */
fun d.getSpecialBuiltinOverride(): d? = when {
    kotlin.reflect.jvm.internal.impl.load.java.W_2.k.contains(name) ||
        kotlin.reflect.jvm.internal.impl.load.java.k_2.d_3.contains(T5.d.k(this).name) -> when (this) {
        is Z_2, is Y_2 -> T5.d.b(this, kotlin.reflect.jvm.internal.impl.load.java.O.INSTANCE)
        is f0_2 -> T5.d.b(this, P_2.INSTANCE)
        else -> null
    }
    else -> null
}

fun d.getSpecialOrMappedOverride(): d? {
    // A special builtin override takes priority. The Q_2-based lookup is tried only when there is
    // none and j_2.b accepts the name.
    val override = getSpecialBuiltinOverride()
    if (override != null) return override
    kotlin.reflect.jvm.internal.impl.load.java.j_2.m
    return if (kotlin.reflect.jvm.internal.impl.load.java.j_2.b(name)) T5.d.b(this, Q_2.INSTANCE) else null
}

fun glide_options_cacheHolder(glide_options: RequestOptionsHolder): CacheHolder =
    glide_options.cacheHolder ?: CacheHolder().also { glide_options.cacheHolder = it }

/**
 * The default -2 marks a missing attribute. -1 gives null, 0 to 8 map to fixed values, and any
 * other value, including a missing attribute, throws.
 */
fun readAttrType(array: TypedArray, index: Int): com.bumptech.glide.d? = when (array.getInt(index, -2)) {
    -1 -> null
    0 -> O2.y_2.d
    1 -> O2.x_2.d
    2 -> O2.v.d
    3 -> O2.w_2.d
    4 -> O2.r_2.d
    5 -> O2.t_2.d
    6 -> O2.s_2.d
    7 -> O2.z_2.d
    8 -> O2.u_2.d
    else -> throw RuntimeException("XML attribute not specified!")
}

/**
 * Walks the superclasses and checks whether the first one (outside I5.c_2) that has the
 * special descriptor's class as a supertype is not a built-in.
 */
fun ClassDescriptor.hasSpecialBuiltinOverride(specialCallableDescriptor: d): Boolean {
    // The class declaring the special member is the supertype the search looks for.
    val containingClass = specialCallableDescriptor.e_4() as ClassDescriptor
    val supertype: F_2 = containingClass.defaultType
    var superClass: ClassDescriptor? = kotlin.reflect.jvm.internal.impl.resolve.g_2.j(this)
    while (superClass != null) {
        if (superClass !is I5.c_2) {
            val subtype = superClass.defaultType
            var correspondingSupertype: F0_2? = null
            val typeCheckingProcedureCallbacks = m0_2(2)
            // Breadth-first search upward from the superclass's default type. Each queue node
            // keeps a link (b) to the node it came from, so the path can be replayed.
            val queue = ArrayDeque<v>()
            queue.add(v(subtype, null))
            val supertypeConstructor = supertype.n0()
            while (!queue.isEmpty()) {
                val current = queue.poll()
                var resultSuperType: F_2 = current.type
                val substituteTypeConstructor = resultSuperType.n0()
                // Types whose constructor differs from the target only push their direct
                // supertypes onto the queue.
                if (!m0_2.b(substituteTypeConstructor, supertypeConstructor)) {
                    for (immediateSupertype in substituteTypeConstructor.supertypes) {
                        queue.add(v(immediateSupertype, current))
                    }
                    continue
                }
                var hasNotInvariant = resultSuperType.o0()
                var previous = current.b
                // Walks the recorded path back toward the starting type, substituting each
                // ancestor's type arguments into the found type. The o0 flags along the way are
                // ORed together.
                while (previous != null) {
                    val previousType = previous.type
                    // When any argument projection on a link is not invariant, the substitution
                    // goes through the m0.d.y and E1.a_2.g route instead of the direct one.
                    val anyNonInvariant = (previousType.l0() as Iterable<*>).any { (it as r0_2).b() != G0.INVARIANT }
                    if (anyNonInvariant) {
                        val substituted = m0.d.y(l0_2.b.h(previousType.n0(), previousType.l0()))
                            .c().h(resultSuperType, G0.INVARIANT)
                        resultSuperType = E1.a_2.g(substituted).b as F_2
                    } else {
                        resultSuperType = l0_2.b.h(previousType.n0(), previousType.l0())
                            .c().h(resultSuperType, G0.INVARIANT)!!
                    }
                    hasNotInvariant = hasNotInvariant || previousType.o0()
                    previous = previous.b
                }

                val substitutedConstructor = resultSuperType.n0()
                if (!m0_2.b(substitutedConstructor, supertypeConstructor)) {
                    // After substitution the type constructor must still be the target's; a
                    // mismatch is an internal error, not a false result.
                    throw AssertionError(
                        "Type constructors should be equals!\n" +
                            "substitutedSuperType: " + com.bumptech.glide.d.j(substitutedConstructor) + ", \n\n" +
                            "supertype: " + com.bumptech.glide.d.j(supertypeConstructor) + " \n" +
                            m0_2.b(substitutedConstructor, supertypeConstructor)
                    )
                }
                correspondingSupertype = D0_2.h(resultSuperType, hasNotInvariant)
                // The first match ends the search, and this breadth-first order makes it a
                // shortest path.
                break
            }
            if (correspondingSupertype != null) {
                // For the first superclass that reaches the target type, the answer is true
                // exactly when l_2.z does not hold for it. More distant superclasses are not
                // examined.
                return !kotlin.reflect.jvm.internal.impl.builtins.l_2.z(superClass)
            }
        }
        superClass = kotlin.reflect.jvm.internal.impl.resolve.g_2.j(superClass)
    }
    // No superclass reaches the declaring class's type.
    return false
}

/**
 * Example: b0 = -30 and b1 = -126 give -30 xor (-126 shl 8) = 32226. Either check failing gives
 * -1.
 */
fun decodeTwoByteSequence(b0: Int, b1: Int): Int =
    if (b0 <= -12 && b1 <= -65) b0 xor (b1 shl 8) else -1
