/*
 * Top-level helpers for a crash-reporting app. They cover log and custom-file paths under the app
 * files directory, a reused toast, MD5 hex digests, byte-order decoding, encrypted preferences,
 * crash-record keys, whole-file I/O, image downsampling, starting a coroutine block without
 * dispatch, and factories for reflection descriptors and property-accessor callers. Four top-level
 * vars hold shared state: the toast, the files-directory path and two log-directory caches. Every
 * path builder goes through getAppFilesDir, so the first path it resolves applies to all later
 * calls. In the reflection part, the create* factories check their arguments through
 * reportNullArgument before building anything, and computeAccessorCaller uses computeFieldCaller
 * when it finds no accessor method.
 */
package app.crashlog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.Toast
import com.apm.insight.CrashType
import com.apm.insight.entity.Header
import continuations.ContinuationBase
import crash.CrashData
import crypto.ValueCipher
import descriptorutils.TypeHelper
import errors.ErrorType
import functions.Callback2
import helpers.ContextHelper
import imageformat.ImageFormats
import imaging.ImageData
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import jvmtypes.JvmClassNames
import kotlin.NoWhenBranchMatchedException
import kotlin.collections.CollectionsKt
import kotlin.reflect.jvm.internal.E1_2
import kotlin.reflect.jvm.internal.H1_2
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.calls.A_2
import kotlin.reflect.jvm.internal.calls.E_2
import kotlin.reflect.jvm.internal.calls.i_2
import kotlin.reflect.jvm.internal.calls.n_2
import kotlin.reflect.jvm.internal.calls.o_2
import kotlin.reflect.jvm.internal.calls.z_2
import kotlin.reflect.jvm.internal.d1_2
import kotlin.reflect.jvm.internal.impl.builtins.l_2
import kotlin.reflect.jvm.internal.impl.builtins.t_2
import kotlin.reflect.jvm.internal.impl.descriptors.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.G_2
import kotlin.reflect.jvm.internal.impl.descriptors.Q_2
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.U
import kotlin.reflect.jvm.internal.impl.descriptors.impl.V
import kotlin.reflect.jvm.internal.impl.descriptors.impl.W_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.X_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.Y_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.g0_2
import kotlin.reflect.jvm.internal.impl.descriptors.m_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import kotlin.reflect.jvm.internal.impl.descriptors.v
import kotlin.reflect.jvm.internal.impl.descriptors.w_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.k0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2
import kotlin.reflect.jvm.internal.impl.resolve.k_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.L_2
import kotlin.reflect.jvm.internal.impl.types.D0_2
import kotlin.reflect.jvm.internal.impl.types.F_2
import kotlin.reflect.jvm.internal.impl.types.G0
import kotlin.reflect.jvm.internal.impl.types.J_2
import kotlin.reflect.jvm.internal.impl.types.b0_2
import kotlin.reflect.jvm.internal.impl.types.x_2
import kotlin.reflect.jvm.internal.q0_2
import kotlin.reflect.jvm.internal.s_2
import kotlin.reflect.jvm.internal.u_2
import kotlinx.coroutines.D_2
import kotlinx.coroutines.q_2
import metadata.MetadataFlags
import names.KnownClassIds
import names.NameFactory
import names.QualifiedName
import names.SimpleName
import org.json.JSONException
import org.json.JSONObject
import output.TextSink
import preconditions.Preconditions
import prefs.PrefsHelper
import receivers.ContextReceiver
import receivers.ExtensionReceiver
import sharing.SharedService

/**
 * Shared by every showToast call; only the first call creates it, so that call's context and
 * gravity stay in use.
 */
var toast: Toast? = null
/**
 * Filled once by getAppFilesDir and reused afterwards; an empty or null value makes the next call
 * resolve it again.
 */
var filesDirPath: String? = null
/**
 * Set by resolveNativeCrashLogDir; once non-null it is never recomputed.
 */
var nativeCrashLogDir: File? = null
/**
 * Set by resolveCommonLogDir the first time; later calls with another context or subdirectory
 * value still get the first File.
 */
var commonLogDir: File? = null

/**
 * Builds a new File on each call; unlike the log-directory helpers, nothing is cached.
 */
fun getJavaCrashLogDir(context: Context?): File {
    return File(getAppFilesDir(context), "apminsight/CrashLogJava")
}

/**
 * The last path segment comes from com.apm.insight.g_2.g() on each call, so the directory can
 * change between calls; nothing is cached here.
 */
fun getCustomFileDir(context: Context?): File {
    return File(getAppFilesDir(context) + "/apminsight/CustomFile/" + com.apm.insight.g_2.g())
}

/**
 * Lazy cache. The subdirectory from com.apm.insight.g_2.g() is read only on the first call, so a
 * later change to that value is not picked up.
 */
fun resolveCommonLogDir(context: Context?): File {
    if (commonLogDir == null) {
        commonLogDir = File(getAppFilesDir(context) + "/apminsight/CrashCommonLog/" + com.apm.insight.g_2.g())
    }
    return commonLogDir!!
}

/**
 * Resolves the app's absolute files directory once and caches it in filesDirPath. Every crash-log
 * and custom-file path is built on top of this value.
 */
fun getAppFilesDir(context: Context?): String? {
    if (TextUtils.isEmpty(filesDirPath)) {
        try {
            // A null context fails the !! check, and any failure here is caught below.
            filesDirPath = context!!.getFilesDir().getAbsolutePath()
        } catch (e: Exception) {
            // The fallback is cached like a real path, so once a call fails with a null context,
            // all later paths stay under "/sdcard/" even if a valid context is passed later.
            filesDirPath = "/sdcard/"
            e.printStackTrace()
        }
    }
    return filesDirPath
}

/**
 * Joins fileName straight under CrashCommonLog, without the subdirectory that resolveCommonLogDir
 * adds, so the two helpers point at different levels.
 */
fun getCommonLogFile(context: Context?, fileName: String?): File {
    return File(getAppFilesDir(context) + "/apminsight/CrashCommonLog/" + fileName)
}

/**
 * Returns the cached native-crash directory, building it from the context in com.apm.insight.g_2.a
 * on first use.
 */
fun resolveNativeCrashLogDir(): File? {
    var dir = nativeCrashLogDir
    if (dir == null) {
        val context = com.apm.insight.g_2.a
        // Checked again against the field, so an assignment made in the meantime is not
        // overwritten.
        if (nativeCrashLogDir == null) {
            nativeCrashLogDir = File(getAppFilesDir(context), "apminsight/CrashLogNative")
        }
        dir = nativeCrashLogDir
    }
    return dir
}

/**
 * Reuses one Toast so quick calls replace the visible text instead of stacking new toasts.
 */
fun showToast(context: Context?, text: String?) {
    if (toast == null) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast!!.setGravity(Gravity.CENTER, 0, 0)
    } else {
        // Only the text changes on reuse; the gravity set at creation stays in effect.
        toast!!.setText(text)
    }
    toast!!.show()
}

fun showNoStoragePermissionToast(context: Context?) {
    // Shows a fixed message saying the feature cannot be used without storage permission.
    showToast(context, "无存储权限，该功能无法使用")
}

// Formats the calling frame as "Class.method(File:line)"; the result is not used.
fun logCallerLocation() {
    val args = arrayOfNulls<Any>(4)
    // The fixed index 5 counts frames from the top of the current stack trace, so which caller it
    // names depends on how deep the call is; a shorter trace throws
    // ArrayIndexOutOfBoundsException.
    val element = Thread.currentThread().stackTrace[5]
    val className = element.className
    args[0] = className.substring(className.lastIndexOf(".") + 1)
    val locale = Locale.getDefault()
    args[1] = element.methodName
    args[2] = element.fileName
    args[3] = element.lineNumber
    "CameraScan|" + String.format(locale, "%s.%s(%s:%d)", *args)
}

/**
 * Returns the lowercase hex MD5 of content, always 32 characters when it succeeds. Any exception
 * from the digest leaves digest as null, and null is returned.
 */
fun md5(content: String?): String? {
    // Uses the platform default charset, so non-ASCII input can hash differently on devices with
    // different defaults.
    val ret = content?.toByteArray(Charset.defaultCharset())
    val hex = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )
    var digest: String? = null
    try {
        val algorithm: MessageDigest = MessageDigest.getInstance("MD5")
        algorithm.update(ret)
        val bytes: ByteArray = algorithm.digest()
        val sb = StringBuilder()
        for (aByte in bytes) {
            // Each byte gives two hex digits: the high nibble first, then the low one. For example
            // 0xA5 gives "a5". The mask 0x0f removes sign bits that shr keeps on negative bytes.
            sb.append(hex[(aByte.toInt() shr 4) and 0x0f])
                .append(hex[aByte.toInt() and 0x0f])
        }
        digest = sb.toString()
    } catch (ignored: Exception) {
    }
    return digest
}

/**
 * Joins four bytes with b1 as the most significant. Infix operators apply left to right, so b1 is
 * masked before it is shifted. Example: 0x12, 0x34, 0x56, 0x78 gives 0x12345678. Masking each byte
 * with 0xff stops a negative byte such as 0xFF (−1) from sign-extending over the higher bytes.
 */
fun composeBigEndianInt(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
    return b1.toInt() and 0xff shl 24 or (b2.toInt() and 0xff shl 16) or
            (b3.toInt() and 0xff shl 8) or (b4.toInt() and 0xff)
}

/**
 * Reads four bytes from startOffset. The caller must make sure startOffset + 3 is inside the
 * array, or an index exception is thrown.
 */
fun readIntFromBytes(bytes: ByteArray, startOffset: Int, endianness: ByteOrder?): Int {
    val b1: Byte
    val b2: Byte
    val b3: Byte
    val b4: Byte
    // Identity check: only ByteOrder.LITTLE_ENDIAN reverses the bytes. Any other value, including
    // null, is read as big-endian.
    if (endianness === ByteOrder.LITTLE_ENDIAN) {
        b1 = bytes[startOffset + 3]
        b2 = bytes[startOffset + 2]
        b3 = bytes[startOffset + 1]
        b4 = bytes[startOffset]
    } else {
        b1 = bytes[startOffset]
        b2 = bytes[startOffset + 1]
        b3 = bytes[startOffset + 2]
        b4 = bytes[startOffset + 3]
    }
    return composeBigEndianInt(b1, b2, b3, b4)
}

/**
 * Two-byte version of readIntFromBytes, with the same rule for endianness and bounds.
 */
fun readShortFromBytes(bytes: ByteArray, startOffset: Int, endianness: ByteOrder?): Short {
    val b1: Byte
    val b2: Byte
    if (endianness === ByteOrder.LITTLE_ENDIAN) {
        b1 = bytes[startOffset + 1]
        b2 = bytes[startOffset]
    } else {
        b1 = bytes[startOffset]
        b2 = bytes[startOffset + 1]
    }
    // b1 is not masked, but toShort() drops everything above 16 bits, so its sign extension has no
    // effect. b2 must be masked. Example: 0x80, 0x01 gives (−128 shl 8) or 1 = 0x8001, which is
    // −32767.
    return ((b1.toInt() shl 8) or (b2.toInt() and 0xff)).toShort()
}

/**
 * Eight-byte version. It splits the value into two big-endian ints and joins them.
 */
fun readLongFromBytes(bytes: ByteArray, startOffset: Int, endianness: ByteOrder?): Long {
    val b1: Byte
    val b2: Byte
    val b3: Byte
    val b4: Byte
    val b5: Byte
    val b6: Byte
    val b7: Byte
    val b8: Byte
    if (endianness === ByteOrder.LITTLE_ENDIAN) {
        b1 = bytes[startOffset + 7]
        b2 = bytes[startOffset + 6]
        b3 = bytes[startOffset + 5]
        b4 = bytes[startOffset + 4]
        b5 = bytes[startOffset + 3]
        b6 = bytes[startOffset + 2]
        b7 = bytes[startOffset + 1]
        b8 = bytes[startOffset]
    } else {
        b1 = bytes[startOffset]
        b2 = bytes[startOffset + 1]
        b3 = bytes[startOffset + 2]
        b4 = bytes[startOffset + 3]
        b5 = bytes[startOffset + 4]
        b6 = bytes[startOffset + 5]
        b7 = bytes[startOffset + 6]
        b8 = bytes[startOffset + 7]
    }
    // The low int is masked with 0xFFFFFFFFL, so a negative low half such as 0xFFFFFFFF does not
    // fill the high 32 bits with ones. The bytes 00..01 FF FF FF FF give 0x1FFFFFFFF.
    return (composeBigEndianInt(b1, b2, b3, b4).toLong() shl 32) or
            (composeBigEndianInt(b5, b6, b7, b8).toLong() and 0xFFFFFFFFL)
}

/**
 * Joins fileName straight under CustomFile, without the subdirectory that getCustomFileDir adds.
 */
fun getCustomFile(context: Context?, fileName: String?): File {
    return File(getAppFilesDir(context) + "/apminsight/CustomFile/" + fileName)
}

private const val PREF_SECURENAME = "vkeyid_settings"

@Synchronized
fun saveSecurePreference(context: Context?, key: String?, value: String?) {
    if (PrefsHelper.isEmpty(PREF_SECURENAME)) {
        return
    }
    // An empty key or a null context makes the call do nothing, without reporting it.
    if (PrefsHelper.isEmpty(key) || context == null) {
        return
    }
    try {
        // The value is encrypted with ValueCipher.defaultKey(), and readSecurePreference decrypts
        // with the same key. Changing the key on one side only makes stored values unreadable.
        val encrypted = ValueCipher.encrypt(ValueCipher.defaultKey(), value)
        val newinfo = HashMap<String?, String?>()
        newinfo.put(key, encrypted)
        // The map holds exactly one entry. Any Throwable from encryption or storage is swallowed,
        // so a failed save cannot be seen by the caller.
        PrefsHelper.putStrings(context, PREF_SECURENAME, newinfo)
    } catch (e: Throwable) {
    }
}

@Synchronized
fun readSecurePreference(context: Context?, key: String?): String? {
    if (context == null) {
        return null
    } else if (PrefsHelper.isEmpty(PREF_SECURENAME)) {
        return null
    } else if (PrefsHelper.isEmpty(key)) {
        return null
    } else {
        try {
            // Reads the file straight through SharedPreferences with mode 0 (private). A missing
            // key gives "" and so ends in a null result.
            val encrypted: String? = context.getSharedPreferences(PREF_SECURENAME, 0).getString(key, "")
            if (!PrefsHelper.isEmpty(encrypted)) {
                return ValueCipher.decrypt(ValueCipher.defaultKey(), encrypted)
            }
        } catch (e: Throwable) {
            return null
        }
    }
    return null
}

/**
 * Builds the SharedService singleton once and returns it. A null context returns null, even if the
 * singleton already exists.
 */
fun getSharedInstance(context: Context?, name: String?): SharedService? {
    if (context == null) {
        return null
    }
    // The outer lock on SharedService makes sure only one thread creates the instance. The inner
    // lock guards the ContextHelper singleton, which may already exist from elsewhere.
    synchronized(SharedService::class.java) {
        if (SharedService.instance == null) {
            // context and name are used only when ContextHelper has no instance yet; an existing
            // helper is reused as it is, whatever arguments are passed.
            val helper = synchronized(ContextHelper::class.java) {
                if (ContextHelper.instance == null) {
                    ContextHelper.instance = ContextHelper(context, name)
                }
                ContextHelper.instance
            }
            // helper is assigned before instance, so the instance never becomes visible under this
            // lock without a helper.
            SharedService.helper = helper
            SharedService.instance = SharedService()
        }
    }
    return SharedService.instance
}

/**
 * Adds a "unique_key" to the crash JSON, or to the header's JSON when a header is given. crashData
 * must not be null because of the !!.
 */
fun addUniqueKey(crashData: CrashData?, header: Header?, crashType: CrashType?) {
    var info: JSONObject? = crashData!!.json
    if (info != null && crashType != null) {
        val timeStamp: Long = info.optLong("crash_time")
        val aid = com.apm.insight.g_2.e().c()
        // Nothing is written unless crash_time is positive and the crash type has a non-empty
        // name.
        if (timeStamp > 0L && !TextUtils.isEmpty(crashType.getName())) {
            try {
                // Example: with aid 7 and crash_time 5000, the key is "android__7_5000_" followed
                // by crashType's string form. It uses crashType's toString, not getName().
                val uniqueKey: String = "android__" + aid + "_" + timeStamp + "_" + crashType
                // With a header, the key goes only into header.a, not into the crash JSON. If
                // header.a is null, nothing is written anywhere.
                if (header != null) {
                    info = header.a
                    if (info == null) {
                        return
                    }
                }
                info.put("unique_key", uniqueKey)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Sets array[fromIndex] up to but not including array[toIndex] to null. If fromIndex >= toIndex,
 * nothing changes.
 */
fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        array[i] = null
    }
}

/**
 * Reads the whole file as UTF-8. use closes the reader even when a read throws.
 */
fun readFileText(file: File): String {
    val charset = Charsets.UTF_8
    val reader: Reader = InputStreamReader(FileInputStream(file), charset)
    reader.use {
        val writer = StringWriter()
        // Reads in chunks of 8192 chars until read returns −1. A read of 0 chars just loops again.
        val buffer = CharArray(8192)
        var read = it.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = it.read(buffer)
        }
        return writer.toString()
    }
}

/**
 * Reads the whole file into a byte array. The file's length is only a first guess; the method
 * handles a file that shrinks or grows while it is read.
 */
fun readFileBytes(file: File): ByteArray {
    FileInputStream(file).use { stream ->
        val length = file.length()
        // An array index is an Int, so a length above Int.MAX_VALUE cannot fit and fails early
        // with OutOfMemoryError.
        if (length > Int.MAX_VALUE) {
            throw OutOfMemoryError("File $file is too big ($length bytes) to fit in memory.")
        }
        val size = length.toInt()
        var bytes = ByteArray(size)
        var remaining = size
        var offset = 0
        while (remaining > 0) {
            val read = stream.read(bytes, offset, remaining)
            // End of stream before the expected length means the file shrank, so the loop stops
            // early.
            if (read < 0) {
                break
            }
            remaining -= read
            offset += read
        }
        // If the file shrank, the array is cut to the bytes actually read. Example: length 10 but
        // only 6 bytes arrive, so a 6-byte array is returned.
        if (remaining > 0) {
            bytes = Arrays.copyOf(bytes, offset)
        } else {
            // If all expected bytes arrived, one more read checks whether the file grew. The probe
            // byte is not lost: it is the first byte written into extra.
            val extraByte = stream.read()
            if (extraByte != -1) {
                val extra = kotlin.io.a_2(8193)
                extra.write(extraByte)
                kotlin.jvm.internal.h_2.e(stream, extra, 8192)
                val newSize = extra.size() + size
                // The sum can wrap past Int.MAX_VALUE into a negative number, which is caught
                // here. Example: size 10 and extra.size() 3 give a 13-byte result; the extra bytes
                // are copied in from index 10.
                if (newSize < 0) {
                    throw OutOfMemoryError("File $file is too big to fit in memory.")
                }
                val extraBuffer = extra.d()
                bytes = Arrays.copyOf(bytes, newSize)
                kotlin.collections.r_2.w0(extraBuffer, size, 0, bytes, extra.size())
            }
        }
        return bytes
    }
}

/**
 * Encodes text as UTF-8 and replaces the file's contents.
 */
fun writeTextToFile(file: File, text: String) {
    writeBytesToFile(file, text.toByteArray(Charsets.UTF_8))
}

/**
 * FileOutputStream(file) truncates an existing file rather than appending. use closes the stream
 * even if write throws.
 */
fun writeBytesToFile(file: File, array: ByteArray) {
    val fileOutputStream: FileOutputStream = FileOutputStream(file)
    fileOutputStream.use({ stream -> stream.write(array) })
}

// Downsampling factor that brings the larger image side within maxSize.
fun getSampleSize(image: ImageData?, maxSize: Int): Int {
    // Without metadata the image is not inspected and 1 is returned.
    val hasMetadata = ImageData.hasMetadata(image)
    var sampleSize = 1
    if (!hasMetadata) {
        return 1
    }
    Preconditions.checkArgument(ImageData.hasMetadata(image))
    image!!.parseMetadata()
    val jpeg = ImageFormats.JPEG
    image.parseMetadata()
    val height = image.height
    image.parseMetadata()
    val maxDimension = Math.max(height, image.width)
    val limit = maxSize.toFloat()
    // maxDimension / sampleSize is integer division, so it rounds down before it is compared.
    // Example with maxSize 1000: a JPEG of 3000 goes 1 → 2 → 4 and returns 4. A non-JPEG of 3001
    // stops at 3, because 3001 / 3 is 1000, which is not greater than 1000.
    while (maxDimension / sampleSize > limit) {
        image.parseMetadata()
        // JPEG sizes grow in powers of two; all other formats grow one step at a time.
        if (image.format === jpeg) {
            sampleSize *= 2
            continue
        }
        sampleSize++
    }
    return sampleSize
}

/**
 * Wraps the checked IOException from sink.append in an unchecked RuntimeException, so callers do
 * not have to declare it.
 */
fun appendChar(sink: TextSink, ch: Char) {
    try {
        sink.append(ch)
    } catch (e: IOException) {
        throw RuntimeException(e)
    }
}

/**
 * Runs block on receiver and coroutine right away, in the current thread, then turns its result
 * into either COROUTINE_SUSPENDED or a final value.
 */
fun startUndispatchedOrReturn(
    coroutine: kotlinx.coroutines.internal.t_2?,
    receiver: kotlinx.coroutines.internal.t_2?,
    block: Callback2?
): Any? {
    var result: Any?
    try {
        // A block that is a ContinuationBase is invoked directly. Any other block goes through
        // com.bumptech.glide.c_2.N.
        if (block !is ContinuationBase) {
            result = com.bumptech.glide.c_2.N(block, receiver, coroutine)
        } else {
            result = block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        // An exception from the block is not thrown here. It is wrapped in q_2 and handled in the
        // same way as a normal result.
        result = q_2(e, false)
    }
    // If the block itself suspended, this marker is returned unchanged and coroutine.S is not
    // called.
    var state: Any? = kotlin.coroutines.intrinsics.a_2.COROUTINE_SUSPENDED
    // Otherwise the result goes to coroutine.S. If S returns D_2.e, the function still returns
    // COROUTINE_SUSPENDED. A q_2 state rethrows the throwable stored in its a field, and any other
    // state is passed through D_2.A.
    if (result !== state) {
        val finalState = coroutine!!.S(result)
        if (finalState !== D_2.e) {
            if (finalState is q_2) {
                throw finalState.a
            }
            state = D_2.A(finalState)
        }
    }
    return state
}

// Throws the error reported for a null @NotNull argument or return value.
fun reportNullArgument(index: Int): Nothing {
    // Indices 12, 23 and 25 use the return-value message. Every other index uses the parameter
    // message with three format arguments.
    val format = if (index != 12 && index != 23 && index != 25)
        "Argument for @NotNull parameter '%s' of %s.%s must not be null"
    else
        "@NotNull method %s.%s must not return null"
    // Only two slots are needed for the return-value cases, and the second when leaves args[2]
    // unset for them, so no index goes out of bounds.
    val args = arrayOfNulls<Any>(if (index != 12 && index != 23 && index != 25) 3 else 2)
    when (index) {
        1, 4, 8, 14, 16, 18, 31, 33, 35 -> args[0] = "annotations"
        2, 5, 9 -> args[0] = "parameterAnnotations"
        6, 11, 19 -> args[0] = "sourceElement"
        10 -> args[0] = "visibility"
        12, 23, 25 -> args[0] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
        20 -> args[0] = "containingClass"
        21 -> args[0] = "source"
        22, 24, 26 -> args[0] = "enumClass"
        27, 28, 29 -> args[0] = "descriptor"
        30, 32, 34 -> args[0] = "owner"
        else -> args[0] = "propertyDescriptor"
    }
    // Example: index 22 gives "Argument for @NotNull parameter 'enumClass' of
    // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createEnumValuesMethod must not
    // be null". Index 23 gives "@NotNull method
    // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createEnumValuesMethod must not
    // return null".
    if (index != 12) {
        if (index != 23) {
            if (index != 25) {
                args[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
            } else {
                args[1] = "createEnumValueOfMethod"
            }
        } else {
            args[1] = "createEnumValuesMethod"
        }
    } else {
        args[1] = "createSetter"
    }
    // Indices that no branch lists, such as 0, fall to the else branches. So index 0 names
    // parameter "propertyDescriptor" of createDefaultSetter.
    when (index) {
        3, 4, 5, 6, 7, 8, 9, 10, 11 -> args[2] = "createSetter"
        12, 23, 25 -> {
        }
        13, 14 -> args[2] = "createDefaultGetter"
        15, 16, 17, 18, 19 -> args[2] = "createGetter"
        20, 21 -> args[2] = "createPrimaryConstructorForObject"
        22 -> args[2] = "createEnumValuesMethod"
        24 -> args[2] = "createEnumValueOfMethod"
        26 -> args[2] = "createEnumEntriesProperty"
        27 -> args[2] = "isEnumValuesMethod"
        28 -> args[2] = "isEnumValueOfMethod"
        29 -> args[2] = "isEnumSpecialMethod"
        30, 31 -> args[2] = "createExtensionReceiverParameterForCallable"
        32, 33 -> args[2] = "createContextReceiverParameterForCallable"
        34, 35 -> args[2] = "createContextReceiverParameterForClass"
        else -> args[2] = "createDefaultSetter"
    }
    // The return type is Nothing, so callers can treat a checked argument as non-null after the
    // call.
    val message = String.format(format, *args)
    throw if (index != 12 && index != 23 && index != 25) IllegalArgumentException(message) else IllegalStateException(message)
}

/**
 * Builds a SYNTHESIZED function descriptor owned by the enum class, with no type parameters,
 * context receivers or value parameters, FINAL modality, and its return type from builtIns.g
 * applied to the enum's g() with INVARIANT variance.
 */
fun createEnumValuesMethod(enumClass: g_2?): Y_2 {
    if (enumClass == null) {
        reportNullArgument(22)
    }
    // enumClass counts as non-null here because reportNullArgument never returns.
    val function = Y_2.w0(enumClass, t_2.a, c_2.SYNTHESIZED, enumClass.getSource())
    val typeParameters = Collections.emptyList<Nothing>()
    val contextReceivers = Collections.emptyList<Nothing>()
    val valueParameters = Collections.emptyList<Nothing>()
    val builtIns = TypeHelper.builtInsOf(enumClass)
    val variance = G0.INVARIANT
    return function.y0(
        null, null, typeParameters, contextReceivers, valueParameters,
        builtIns.g(enumClass.g(), variance), G_2.FINAL, v.e
    )
}

/**
 * Returns null when receiverType is null. A null owner throws through reportNullArgument(30)
 * before anything is built.
 */
fun createExtensionReceiverParameterForCallable(
    owner: kotlin.reflect.jvm.internal.impl.descriptors.b?,
    receiverType: F_2?,
    annotations: j_2?
): X_2? {
    val receiverParameter: X_2? = null
    if (owner == null) {
        reportNullArgument(30)
    }
    // annotations is passed on without a null check.
    return if (receiverType != null) X_2(owner, ExtensionReceiver(owner, receiverType), annotations) else receiverParameter
}

/**
 * Each null argument throws with its own index: 17 for property, 18 for annotations, 19 for
 * source. Modality and visibility are copied from the property, and the kind is always
 * DECLARATION.
 */
fun createGetter(property: Z_2?, annotations: j_2?, isDefault: Boolean, source: h0_2?): V {
    if (property == null) {
        reportNullArgument(17)
    }
    if (annotations == null) {
        reportNullArgument(18)
    }
    if (source == null) {
        reportNullArgument(19)
    }
    return V(
        property, annotations, property.i(), property.getVisibility(), isDefault, false, false,
        c_2.DECLARATION, null, source
    )
}

/**
 * Checks each required argument with indices 7 to 11, then builds the setter and attaches its
 * value parameter.
 */
fun createSetter(
    property: Z_2?,
    annotations: j_2?,
    parameterAnnotations: j_2?,
    isDefault: Boolean,
    visibility: w_2?,
    source: h0_2?
): W_2 {
    if (property == null) {
        reportNullArgument(7)
    }
    if (annotations == null) {
        reportNullArgument(8)
    }
    if (parameterAnnotations == null) {
        reportNullArgument(9)
    }
    if (visibility == null) {
        reportNullArgument(10)
    }
    if (source == null) {
        reportNullArgument(11)
    }
    val setter = W_2(
        property, annotations, property.i(), visibility, isDefault, false, false,
        c_2.DECLARATION, null, source
    )
    // The parameter is built from the finished setter, the property's type and
    // parameterAnnotations, so the setter has to exist before this call.
    setter.m = W_2.n0(setter, property.getType(), parameterAnnotations)
    return setter
}

/**
 * Passes the property's j and g() to com.bumptech.glide.c_2.g and returns its result, which
 * callers pass into bound callers.
 */
fun getBoundReceiver(accessor: d1_2): Any? {
    val property = accessor.l()
    return com.bumptech.glide.c_2.g(property.j, property.g())
}

/**
 * Walks up the superclass chain until it finds a class whose T() scope is a k0_2, and returns null
 * once no superclass is left.
 */
fun getParentStaticScope(classDescriptor: g_2): k0_2? {
    val iterator = classDescriptor.g().n0().getSupertypes().iterator()
    var staticScope: k0_2? = null
    var superClass: g_2? = null
    // Takes the first supertype that l_2.x does not reject and whose descriptor is a CLASS or an
    // ENUM_CLASS. Interface supertypes are passed over.
    while (true) {
        val hasNext = iterator.hasNext()
        staticScope = null
        if (!hasNext) {
            superClass = null
            break
        }
        val supertype = iterator.next() as F_2
        if (l_2.x(supertype)) {
            continue
        }
        val descriptor = supertype.n0().b()
        if (kotlin.reflect.jvm.internal.impl.resolve.g_2.n(descriptor, h_2.CLASS)
            || kotlin.reflect.jvm.internal.impl.resolve.g_2.n(descriptor, h_2.ENUM_CLASS)
        ) {
            superClass = descriptor as g_2
            break
        }
    }
    if (superClass == null) {
        return null
    }
    // If the first superclass's scope is not a k0_2, the search recurses into that superclass.
    // Recursion depth is therefore the depth of the class hierarchy.
    val scope = superClass.T()
    if (scope is k0_2) {
        staticScope = scope
    }
    return staticScope ?: getParentStaticScope(superClass)
}

/**
 * Uses provider.a directly when the provider is a descriptors.V. Otherwise it collects all
 * fragments and checks whether the list is empty.
 */
fun isEmptyPackage(provider: Q_2, fqName: QualifiedName): Boolean {
    return if (provider is kotlin.reflect.jvm.internal.impl.descriptors.V)
        provider.a(fqName)
    else
        getPackageFragments(provider, fqName).isEmpty()
}

/**
 * True only for SYNTHESIZED members whose containing declaration is an ENUM_CLASS.
 */
fun isEnumSpecialMethod(descriptor: B_2): Boolean {
    if (descriptor.getKind() == c_2.SYNTHESIZED) {
        val container = descriptor.e_4()
        if (kotlin.reflect.jvm.internal.impl.resolve.g_2.n(container, h_2.ENUM_CLASS)) {
            return true
        }
    }
    return false
}

/**
 * Checks the unwrapped type, and for an x_2 also the type returned by its u0(), so a wrapped error
 * type still counts as an error.
 */
fun isErrorType(type: F_2): Boolean {
    val unwrapped = type.q0()
    return unwrapped is ErrorType || unwrapped is x_2 && unwrapped.u0() is ErrorType
}

/**
 * Returns a new list that collectPackageFragments has filled.
 */
fun getPackageFragments(provider: Q_2, fqName: QualifiedName): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    collectPackageFragments(provider, fqName, list)
    return list
}

/**
 * Appends to packageFragments rather than replacing its contents, so a non-empty list passed in
 * keeps its earlier entries.
 */
fun collectPackageFragments(provider: Q_2, fqName: QualifiedName, packageFragments: ArrayList<Any?>) {
    if (provider is kotlin.reflect.jvm.internal.impl.descriptors.V) {
        provider.b(fqName, packageFragments)
    } else {
        packageFragments.addAll(provider.c(fqName))
    }
}

/**
 * Picks a caller for a property's getter or setter from the kind of JVM signature. The chosen
 * caller is then wrapped by com.bumptech.glide.c_2.k, except on the two early-return paths.
 */
fun computeAccessorCaller(accessor: d1_2, isGetter: Boolean): i_2 {
    val caller: i_2
    // When q0_2.a matches accessor.l().i, the method returns H_2.a at once, without the final
    // wrap.
    if (q0_2.a.matches(accessor.l().i)) {
        caller = kotlin.reflect.jvm.internal.calls.H_2.a
    } else {
        val signature = E1_2.b(accessor.l().g())
        val inner: i_2
        // u_2 carries a property signature. The getter or setter name and descriptor are read
        // through signature.e and looked up on the container with f.
        if (signature is u_2) {
            var method: Method? = null
            val propertySignature = signature.d_3
            val accessorSignature = if (isGetter) {
                if (propertySignature.hasGetter()) propertySignature.getGetter() else null
            } else if (propertySignature.hasSetter()) {
                propertySignature.getSetter()
            } else {
                null
            }
            if (accessorSignature != null) {
                val container = accessor.l().g
                val name = accessorSignature.getName()
                val nameResolver = signature.e
                method = container.f(nameResolver.getString(name), nameResolver.getString(accessorSignature.getDesc()))
            }
            // No accessor method was found. An underlying property of an inline class with
            // visibility v.d is reached through an unboxing method; any other property falls back
            // to its field.
            if (method == null) {
                if (k_2.d(accessor.l().g()) && accessor.l().g().getVisibility() == v.d) {
                    val inlineClass = com.bumptech.glide.c_2.L(accessor.l().g().e_4())
                    val unboxMethod =
                        if (inlineClass == null) null else com.bumptech.glide.c_2.s(inlineClass, accessor.l().g())
                    if (unboxMethod == null) {
                        val message = "Underlying property of inline class " + accessor.l() + " should have a field"
                        throw KotlinReflectionInternalError(message)
                    }
                    // When accessor.j() is true, the receiver from getBoundReceiver goes into the
                    // caller. Otherwise the caller gets the declaring class instead.
                    if (accessor.j()) {
                        val receiver = getBoundReceiver(accessor)
                        inner = E_2(unboxMethod, receiver)
                    } else {
                        val list = listOf(unboxMethod.getDeclaringClass())
                        inner = kotlin.reflect.jvm.internal.calls.F_2(unboxMethod, list)
                    }
                } else {
                    // k is read lazily. A property with neither an accessor nor a field ends in
                    // KotlinReflectionInternalError.
                    val field = accessor.l().k.value as Field?
                    if (field == null) {
                        val message = "No accessors or field is found for property " + accessor.l()
                        throw KotlinReflectionInternalError(message)
                    }
                    inner = computeFieldCaller(accessor, isGetter, field)
                }
            } else if (!Modifier.isStatic(method.getModifiers())) {
                // Instance method: v when accessor.j() is true, z_2 otherwise. Static methods
                // below are split by the H1_2.a annotation and then by accessor.j().
                if (accessor.j()) {
                    val receiver = getBoundReceiver(accessor)
                    inner = kotlin.reflect.jvm.internal.calls.v(method, receiver)
                } else {
                    inner = z_2(method)
                }
            } else if (accessor.l().g().getAnnotations().h(H1_2.a)) {
                inner = if (accessor.j()) kotlin.reflect.jvm.internal.calls.w_2(method) else A_2(method)
            } else if (accessor.j()) {
                val receiver = getBoundReceiver(accessor)
                inner = kotlin.reflect.jvm.internal.calls.x_2(method, receiver)
            } else {
                inner = kotlin.reflect.jvm.internal.calls.B_2(method)
            }
        } else if (signature is s_2) {
            // An s_2 signature goes straight to the field path, using the field it holds in b.
            inner = computeFieldCaller(accessor, isGetter, signature.b)
        } else {
            // The remaining kinds are kotlin.reflect.jvm.internal.t_2 (Java methods in b and c)
            // and kotlin.reflect.jvm.internal.v (method signatures in b and c). Any other kind
            // throws NoWhenBranchMatchedException.
            if (signature !is kotlin.reflect.jvm.internal.t_2) {
                if (signature !is kotlin.reflect.jvm.internal.v) {
                    throw NoWhenBranchMatchedException()
                }
                // A setter that has no c signature throws. The v path then returns its caller
                // directly, without the c_2.k wrap below.
                val methodSignature: kotlin.reflect.jvm.internal.r_2?
                if (isGetter) {
                    methodSignature = signature.b
                } else {
                    methodSignature = signature.c
                    if (methodSignature == null) {
                        val message = "No setter found for property " + accessor.l()
                        throw KotlinReflectionInternalError(message)
                    }
                }
                val container = accessor.l().g
                val jvmSignature = methodSignature!!.c
                val method = container.f(jvmSignature.name, jvmSignature.desc)
                if (method == null) {
                    val message = "No accessor found for property " + accessor.l()
                    throw KotlinReflectionInternalError(message)
                }
                Modifier.isStatic(method.getModifiers())
                if (accessor.j()) {
                    val receiver = getBoundReceiver(accessor)
                    return kotlin.reflect.jvm.internal.calls.v(method, receiver)
                }
                return z_2(method)
            }
            // For the Java-method kind, a missing setter method in c throws; the getter is always
            // b.
            val javaMethod: Method?
            if (isGetter) {
                javaMethod = signature.b
            } else {
                javaMethod = signature.c
                if (javaMethod == null) {
                    val message = "No source found for setter of Java method property: " + signature.b
                    throw KotlinReflectionInternalError(message)
                }
            }
            if (accessor.j()) {
                val receiver = getBoundReceiver(accessor)
                inner = kotlin.reflect.jvm.internal.calls.v(javaMethod, receiver)
            } else {
                inner = z_2(javaMethod)
            }
        }
        // All callers built in the branches above, except the v path that returns early, pass
        // through this wrap together with accessor.k().
        caller = com.bumptech.glide.c_2.k(inner, accessor.k(), false)
    }
    return caller
}

/**
 * With needBoxing false, the value comes back unchanged. With it true, the value must be a
 * load.kotlin.z_2, or the cast throws.
 */
fun boxTypeIfNeeded(possiblyPrimitiveType: Any, needBoxing: Boolean): Any {
    var type = possiblyPrimitiveType
    if (needBoxing) {
        type = type as kotlin.reflect.jvm.internal.impl.load.kotlin.z_2
        // Only a y_2 with a non-null primitive in i is replaced, by the u_2 type named after its
        // wrapper class's internal name. Every other type is returned as it is.
        if (type is y_2) {
            val primitiveType = type.i
            if (primitiveType != null) {
                val internalName: String = JvmClassNames.byFqName(primitiveType.getWrapperFqName()).getInternalName()
                type = kotlin.reflect.jvm.internal.impl.load.kotlin.u_2.c(internalName)
            }
        }
    }
    return type
}

/**
 * Builds a caller that reads or writes field. The integer flags 0, 1 and 2 given to p_2 and t_2
 * pick the variant used by each path below.
 */
fun computeFieldCaller(accessor: d1_2, isGetter: Boolean, field: Field): kotlin.reflect.jvm.internal.calls.D_2 {
    val descriptor = accessor.l().g()
    val container: m_2 = descriptor.e_4()
    // Static field access is skipped for companion fields that were not moved out of an interface companion.
    run staticCheck@{
        // If the container fails g_2.l, this check is skipped and the static test below always
        // runs.
        if (kotlin.reflect.jvm.internal.impl.resolve.g_2.l(container)) {
            val outerContainer = container.e_4()
            if (!kotlin.reflect.jvm.internal.impl.resolve.g_2.n(outerContainer, h_2.INTERFACE)
                && !kotlin.reflect.jvm.internal.impl.resolve.g_2.n(outerContainer, h_2.ANNOTATION_CLASS)
                || descriptor is L_2 && MetadataFlags.isMovedFromInterfaceCompanion(descriptor.B)
            ) {
                return@staticCheck
            }
        }
        // A static field with the H1_2.a annotation uses o_2 or p_2 with 1 for reads and s_2 or
        // t_2 with 1 for writes. Other static fields use flag 2.
        if (Modifier.isStatic(field.getModifiers())) {
            if (accessor.l().g().getAnnotations().h(H1_2.a)) {
                if (isGetter) {
                    if (accessor.j()) {
                        return o_2(field, false)
                    }
                    return kotlin.reflect.jvm.internal.calls.p_2(field, 1)
                }
                if (accessor.j()) {
                    val notNull = isNotNullType(accessor)
                    return kotlin.reflect.jvm.internal.calls.s_2(field, notNull, false)
                }
                val notNull = isNotNullType(accessor)
                return kotlin.reflect.jvm.internal.calls.t_2(field, notNull, 1)
            }
            if (isGetter) {
                return kotlin.reflect.jvm.internal.calls.p_2(field, 2)
            }
            val notNull = isNotNullType(accessor)
            return kotlin.reflect.jvm.internal.calls.t_2(field, notNull, 2)
        }
    }
    val caller: kotlin.reflect.jvm.internal.calls.D_2
    // Instance field, or a static check that was skipped: reads use n_2 with the bound receiver or
    // p_2 with 0, and writes use r_2 or t_2 with 0. Writes also receive the isNotNullType result.
    if (isGetter) {
        if (accessor.j()) {
            val receiver = getBoundReceiver(accessor)
            caller = n_2(field, receiver)
        } else {
            caller = kotlin.reflect.jvm.internal.calls.p_2(field, 0)
        }
    } else if (accessor.j()) {
        val notNull = isNotNullType(accessor)
        val receiver = getBoundReceiver(accessor)
        caller = kotlin.reflect.jvm.internal.calls.r_2(field, notNull, receiver)
    } else {
        val notNull = isNotNullType(accessor)
        caller = kotlin.reflect.jvm.internal.calls.t_2(field, notNull, 0)
    }
    return caller
}

/**
 * True when D0_2.f returns false for the property's type. Setter callers receive this value.
 */
fun isNotNullType(accessor: d1_2): Boolean {
    return !D0_2.f(accessor.l().g().getType())
}

/**
 * Builds new g0_2 parameters for newOwner. Each takes its type from newValueParameterTypes and
 * every other attribute from the old parameter at the same position.
 */
fun copyValueParameters(
    newValueParameterTypes: ArrayList<F_2>,
    oldValueParameters: Collection<t0_2>,
    newOwner: kotlin.reflect.jvm.internal.impl.descriptors.b
): ArrayList<g0_2> {
    newValueParameterTypes.size
    oldValueParameters.size
    // zip stops at the shorter collection, so extra types or old parameters are dropped without an
    // error.
    val pairs = newValueParameterTypes.zip(oldValueParameters)
    val capacity = CollectionsKt.e(pairs)
    val list = ArrayList<g0_2>(capacity)
    for ((type, oldParameter) in pairs) {
        // Every old parameter must be a g0_2 and also the other descriptor types cast below, or a
        // ClassCastException is thrown.
        val parameter = oldParameter as g0_2
        val index = parameter.f
        val annotations = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.annotations.b).getAnnotations()
        val name: SimpleName = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.r_2).getName()
        val declaresDefault = parameter.l0()
        // A vararg element type is built again from newOwner's built-ins for the new type, but
        // only when the old parameter had one in j. Otherwise it stays null.
        val varargElementType = if (parameter.j != null) TypeHelper.ownerBuiltInsOf(newOwner).d().f(type) else null
        val source: h0_2 = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.s_2).getSource()
        val isCrossinline = parameter.h
        val isNoinline = parameter.i
        list.add(
            g0_2(
                newOwner, null, index, annotations, name, type, declaresDefault, isCrossinline, isNoinline,
                varargElementType, source
            )
        )
    }
    return list
}

/**
 * Like createExtensionReceiverParameterForCallable, but annotations must also be non-null (index
 * 33). The receiver's name comes from NameFactory.contextReceiverName(index).
 */
fun createContextReceiverParameterForCallable(
    owner: kotlin.reflect.jvm.internal.impl.descriptors.b?,
    receiverType: F_2?,
    labelName: SimpleName?,
    annotations: j_2?,
    index: Int
): X_2? {
    val receiverParameter: X_2? = null
    if (owner == null) {
        reportNullArgument(32)
    }
    if (annotations == null) {
        reportNullArgument(33)
    }
    // A null receiverType returns null, after both argument checks have run.
    return if (receiverType != null)
        X_2(owner, ContextReceiver(owner, receiverType, labelName), annotations, NameFactory.contextReceiverName(index))
    else
        receiverParameter
}

/**
 * Delegates to createGetter with isDefault set to true and the property's own source.
 */
fun createDefaultGetter(property: Z_2?, annotations: j_2?): V {
    if (property == null) {
        reportNullArgument(13)
    }
    return createGetter(property, annotations, true, property.getSource())
}

/**
 * Delegates to createSetter with isDefault true, the property's own visibility and source, and the
 * fixed parameter annotations in i_2.a.
 */
fun createDefaultSetter(property: Z_2?, annotations: j_2?): W_2 {
    // Read before the null check, so it is loaded even when the call then throws.
    val parameterAnnotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2.a
    if (property == null) {
        reportNullArgument(0)
    }
    val source: h0_2? = property.getSource()
    if (source == null) {
        reportNullArgument(6)
    }
    return createSetter(property, annotations, parameterAnnotations, true, property.getVisibility(), source)
}

/**
 * Builds a synthesized, read-only, FINAL property on the enum class whose type is the enum-entries
 * class applied to the enum's g().
 */
fun createEnumEntriesProperty(enumClass: g_2?): U? {
    if (enumClass == null) {
        reportNullArgument(26)
    }
    val module = kotlin.reflect.jvm.internal.impl.resolve.g_2.d(enumClass)
    val capability =
        module.j0(kotlin.reflect.jvm.internal.impl.resolve.u_2.a) as kotlin.reflect.jvm.internal.impl.resolve.t_2?
    val enumEntriesClass = kotlin.jvm.internal.h_2.h(module, KnownClassIds.enumEntries)
    // If the module has no class for KnownClassIds.enumEntries, no property is built and null is
    // returned.
    if (enumEntriesClass == null) {
        return null
    }
    val annotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2.a
    val modality = G_2.FINAL
    val visibility = v.e
    val propertyName = t_2.b
    val kind = c_2.SYNTHESIZED
    // The getter reuses the property's modality, visibility and SYNTHESIZED kind, with the fixed
    // annotations in i_2.a.
    val property = U.n0(enumClass, modality, visibility, false, propertyName, kind, enumClass.getSource())
    val getter = V(property, annotations, modality, visibility, false, false, false, kind, null, enumClass.getSource())
    // The getter is attached before the type is set, and o0 is called last, so it reads
    // property.getReturnType() only after t0 has run.
    property.q0(getter, null, null, null)
    val attributes = b0_2.c
    val constructor = enumEntriesClass.b()
    // The single type argument is built from the enum class's g(). The type comes from J_2.d with
    // the b0_2.c attributes and false for its last flag.
    val arguments = Collections.singletonList(kotlin.reflect.jvm.internal.impl.types.t0_2(enumClass.g()))
    property.t0(
        J_2.d(attributes, constructor, arguments, false),
        Collections.emptyList<Nothing>(), null, null, Collections.emptyList<Nothing>()
    )
    getter.o0(property.getReturnType())
    return property
}

fun createEnumValueOfMethod(enumClass: g_2?): Y_2 {
    if (enumClass == null) {
        reportNullArgument(24)
    }
    val annotations = kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2.a
    val function = Y_2.w0(enumClass, t_2.c, c_2.SYNTHESIZED, enumClass.getSource())
    // One value parameter at index 0, named "value", typed by the built-ins' u(). It has no
    // default, is not crossinline or noinline, and has no vararg element type.
    val valueParameter = g0_2(
        function, null, 0, annotations, SimpleName.of("value"), TypeHelper.builtInsOf(enumClass).u(),
        false, false, false, null, enumClass.getSource()
    )
    // The return type is the enum class's own g(), with FINAL modality and no type parameters or
    // context receivers.
    return function.y0(
        null, null, Collections.emptyList<Nothing>(), Collections.emptyList<Nothing>(),
        Collections.singletonList(valueParameter), enumClass.g(), G_2.FINAL, v.e
    )
}
