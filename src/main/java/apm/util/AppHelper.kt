/*
 * Groups stateless helpers used across the app: vendor and screen-size checks, a persisted
 * counter, trade-token parsing, crash stack merging, message-queue pruning, user-profile upload,
 * zoom and image validation, system-property lookup, and type resolution from proto messages that
 * carry either an inline type or a table id. Most helpers are independent and do not depend on
 * call order. The profile-upload path reads shared per-type state from lastProfileHashes,
 * lastProfileTimes and profileOperations, all indexed by profileType. getMsPerClockTick caches its
 * result so the system is queried once. isOversizedImage builds on isLargeScreen, so changing the
 * size threshold affects both.
 */
package apm.util

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.system.Os
import android.system.OsConstants
import android.text.TextUtils
import app.task2.DispatchTask
import app.task2.HeadBackListener
import app.task2.ProfileUploadTask
import app.task2.StatsRecorder
import app.util2.FileUtils
import app.util2.SystemPropertyReader
import app.util2.TaskExecutor
import auth.AuthInfo
import com.apm.applog.AppLog
import com.weltatra.ztdh.app.read.page.provider.DeviceIdProvider
import crash.CrashReporter
import format.StringFormatHelper
import image.ResponseHolder
import logger.DefaultLogger
import M5.A_2
import O5.i_2
import prefs.GridScrollListener
import proto.PraiseTotalErrorLogger
import proto.ProcessProbe
import proto.ValueParameterProto
import queue.MessageHolder
import text.StringUtils
import timer.CoinCountdownTimer
import trace.TraceSdk
import tracking.TrackingContext
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.Proxy
import java.net.URLDecoder
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppHelper {

    @JvmField
    val ioLock = TaskExecutor(3)

    @JvmField
    var traceSdkInstance: TraceSdk? = null

    /**
     * Allowlist of header fields copied from the tracker's header into the profile-upload header;
     * keys absent from the source header are simply not copied.
     */
    @JvmField
    val deviceInfoKeys = arrayOf(
        "aid",
        "region",
        "os",
        "package",
        "app_version",
        "sdk_version",
        "os_version",
        "device_model",
        "resolution",
        "language",
        "timezone",
        "access",
        "display_name",
        "channel",
        "carrier",
        "app_language",
        "app_region",
        "tz_name",
        "tz_offset",
        "install_id",
        "openudid",
        "mcc_mnc",
        "rom",
        "manifest_version_code",
        "device_manufacturer",
        "clientudid",
        "sig_hash",
        "display_density",
        "os_api",
        "update_version_code",
        "density_dpi",
        "version_code",
        "sim_serial_number",
        "release_build",
        "udid",
        "cpu_abi",
        "google_aid"
    )

    /**
     * Indexed by profileType and used as the last path segment of the profile URL, so profileType
     * must be 0 or 1.
     */
    @JvmField
    val profileOperations = arrayOf("setOnce", "synchronize")

    /**
     * Hash of the last tags string per profileType; the initial -1 makes the first call count as
     * changed unless the tags string happens to hash to -1.
     */
    @JvmField
    val lastProfileHashes = intArrayOf(-1, -1)

    /**
     * Last upload time per profileType; -1 makes the first call pass the 60-second check in
     * uploadUserProfile.
     */
    @JvmField
    val lastProfileTimes = longArrayOf(-1L, -1L)

    @JvmStatic
    fun isMiuiOs(): Boolean {
        // Detection relies only on whether the class can be loaded; any Throwable, including
        // ClassNotFoundException, yields false.
        return try {
            val buildClass = Class.forName("miui.os.Build")
            buildClass.name.isNotEmpty()
        } catch (th: Throwable) {
            false
        }
    }

    @JvmStatic
    fun isFlymeOs(): Boolean {
        val displayId = Build.DISPLAY
        // Either signal is enough: the display id contains "Flyme", or the build user is exactly
        // lowercase "flyme".
        return (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) || "flyme" == Build.USER
    }

    @JvmStatic
    fun isOppoOrRealme(): Boolean {
        val manufacturer = Build.MANUFACTURER
        // The manufacturer is lowercased before matching, so "OPPO" and "realme" both match as
        // substrings.
        return !TextUtils.isEmpty(manufacturer) && (manufacturer.lowercase().contains("oppo") || manufacturer.lowercase().contains("realme"))
    }

    @JvmStatic
    fun isHonorDevice(): Boolean {
        val brand = Build.BRAND
        // Brand is checked first as a case-insensitive prefix; the manufacturer is consulted only
        // when the brand is empty or does not start with "honor".
        if (TextUtils.isEmpty(brand) || !brand.lowercase().startsWith("honor")) {
            val manufacturer = Build.MANUFACTURER
            return !TextUtils.isEmpty(manufacturer) && manufacturer.lowercase().startsWith(
                "honor"
            )
        }
        return true
    }

    @JvmStatic
    fun isLargeScreen(width: Int, height: Int): Boolean {
        // Both dimensions must pass after scaling by 4/3 and truncating: 1536 gives 2048 and
        // passes, while 1535 gives 2046.67, which truncates to 2046 and fails.
        return (width * 1.3333334f).toInt() >= 2048 && (height * 1.3333334f).toInt() >= 2048
    }

    /**
     * Synchronized on the object, so concurrent callers each get a distinct value for the same
     * key. For example, stored "41" returns 42 and writes "42"; a missing or non-numeric value is
     * read as 0 and yields 1. A failed write is ignored, but the incremented value is still
     * returned.
     */
    @JvmStatic
    @Synchronized
    fun nextPersistedCounter(context: Context, key: String): Long {
        var value: Long
        try {
            val value2 = GridScrollListener.getString(context, null, key, null)
            value = if (!TextUtils.isEmpty(value2)) value2.toLong()
            else 0
        } catch (e: Throwable) {
            value = 0
        }
        value++
        try {
            GridScrollListener.putString(context, null, key, value.toString())
        } catch (ignored: Throwable) {
        }
        return value
    }

    @JvmStatic
    fun saveTradeToken(authInfo: AuthInfo?, context: Context, result: String?) {
        // Only a non-empty parsed token is stored, so a result without a token leaves any earlier
        // pref_trade_token in place; any failure is logged and recorded, never thrown.
        try {
            val token: String? = parseTradeToken(result)
            if (!TextUtils.isEmpty(token)) {
                GridScrollListener.putString(context, authInfo, "pref_trade_token", token)
            }
        } catch (th: Throwable) {
            AppLogHelper.logError(authInfo, "biz", "SaveTradeTokenError", th)
            CrashRecord.record(th)
        }
    }

    // The last "result={...}" segment holding a trade_token wins.
    @JvmStatic
    fun parseTradeToken(result: String?): String? {
        // Segments are split on ';'. For each "result={...}" segment, the 8-character "result={"
        // prefix and the trailing '}' are stripped, and the rest is split on '&'. Example:
        // "resultStatus={9000};result={a=1&trade_token=xyz}" yields "xyz".
        if (TextUtils.isEmpty(result)) {
            return null
        }
        var token: String? = null
        val arrayOfDelimeter = result!!.split(";")
        for (element in arrayOfDelimeter) {
            if (element.startsWith("result={") && element.endsWith("}")) {
                val arrayOfDelimeter2 = element.substring(
                    8,
                    element.length - 1
                ).split("&")
                for (str in arrayOfDelimeter2) {
                    if (str.startsWith("trade_token=\"") && str.endsWith("\"")) {
                        // Quoted form: the helper drops the "trade_token=\"" prefix and the
                        // closing quote. The break leaves only the inner loop, so later segments
                        // can still override.
                        token = androidx.media3.extractor.mp4.OutlinedHelpers.substringDroppingEnd(str, 1, 13)
                        break
                    }
                    if (str.startsWith("trade_token=")) {
                        // Unquoted form: 12 is the length of "trade_token=", so everything after
                        // the equals sign is taken as is.
                        token = str.substring(12)
                        break
                    }
                }
            }
        }
        return token
    }

    /**
     * Cached result of sysconf(_SC_CLK_TCK); -1 means not yet queried.
     */
    @JvmField
    var clockTicksPerSecond: Long = -1L

    @JvmStatic
    fun getMsPerClockTick(): Long {
        // Computed once and cached in Probe.msPerClockTick. A non-positive sysconf result falls
        // back to 100 ticks per second. Integer division then gives 1000 / 100 = 10 ms per tick.
        if (Probe.msPerClockTick == -1L) {
            if (clockTicksPerSecond <= 0) {
                clockTicksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK)
                if (clockTicksPerSecond <= 0) {
                    clockTicksPerSecond = 100
                }
            }
            Probe.msPerClockTick = 1000 / clockTicksPerSecond
        }
        return Probe.msPerClockTick
    }

    @JvmStatic
    fun createAnnotationInstance(annotationClass: Class<*>, values: Map<*, *>, methods: List<*>): Any {
        // Returns a dynamic proxy implementing annotationClass. The invocation handler is built
        // from the values map, the methods list and two lazily computed helpers, so neither helper
        // runs until the proxy first needs it.
        val valuesLazy = lazy(kotlin.reflect.jvm.internal.calls.e_2(values))
        val classLazy = lazy(kotlin.reflect.jvm.internal.calls.g_2(annotationClass, values))
        return Proxy.newProxyInstance(
            annotationClass.classLoader,
            arrayOf(annotationClass),
            kotlin.reflect.jvm.internal.calls.d(annotationClass, values, classLazy, valuesLazy, methods)
        )
    }

    @JvmStatic
    fun requireCheckedException(th: Throwable?) {
        // Null, any Error and any RuntimeException count as unchecked and throw
        // IllegalArgumentException; an IOException passes silently. With the empty args array, the
        // message is used without formatting.
        val isChecked = th != null && th !is Error && th !is RuntimeException
        val message = "Not a checked exception: $th"
        val args = arrayOfNulls<Any>(0)
        if (!isChecked) {
            throw IllegalArgumentException(
                if (!StringFormatHelper.isEmpty(args)) String.format(message, *args) else message
            )
        }
    }

    // Joins each signal stack line with the native stack line of the same routine address.
    @JvmStatic
    fun mergeStackTraces(
        sigstack: File,
        systemBinaryStacks: File
    ): JSONArray {
        // Maps each routine address taken from a signal line to all signal lines sharing it. The
        // second file is read only if at least one signal line qualified; otherwise an empty array
        // is returned.
        val stackMap = HashMap<String, MutableList<String>>()
        try {
            val sigstackArray: JSONArray? =
                FileUtils.readJsonArray(
                    sigstack.absolutePath
                )
            if (sigstackArray != null) {
                for (i in 0 until sigstackArray.length()) {
                    val stackInfo = sigstackArray.optString(i)
                    // Only lines that start with "[tid:0" and end with "sigstack:0x0]" are kept;
                    // all others are skipped.
                    if (!TextUtils.isEmpty(stackInfo) &&
                        stackInfo.startsWith("[tid:0") &&
                        stackInfo.endsWith("sigstack:0x0]")
                    ) {
                        val idxStart = stackInfo.indexOf("[routine:0x")
                        // 11 is the length of "[routine:0x", so the key is the hex digits up to
                        // the next ']' without the 0x prefix. Lines lacking that marker (or having
                        // it at index 0) are grouped under "unknown addr".
                        val addrStart = 11 + idxStart
                        val addrEnd = stackInfo.indexOf(']', addrStart)
                        val addrKey = if (idxStart > 0) {
                            stackInfo.substring(addrStart, addrEnd)
                        } else {
                            "unknown addr"
                        }
                        val stackList = stackMap[addrKey] ?: mutableListOf<String>().also {
                            stackMap[addrKey] = it
                        }
                        stackList.add(stackInfo)
                    }
                }
            }
        } catch (e: IOException) {
        } catch (th: Throwable) {
            CrashReporter.reportError("NPTH_CATCH", th)
        }
        val mergedArray = JSONArray()
        if (!stackMap.isEmpty()) {
            try {
                val binaryStacksArray: JSONArray? =
                    FileUtils.readJsonArray(
                        systemBinaryStacks.absolutePath
                    )
                if (binaryStacksArray != null) {
                    for (j in 0 until binaryStacksArray.length()) {
                        val binaryStackInfo = binaryStacksArray.optString(j)
                        if (!TextUtils.isEmpty(binaryStackInfo)) {
                            val colonIndex = binaryStackInfo.indexOf(":")
                            if (colonIndex > 2) {
                                // Skips the first two characters, so "0xabc123:foo" yields the key
                                // "abc123", which is comparable to keys taken from the signal
                                // lines.
                                val addrKey = binaryStackInfo.substring(2, colonIndex)
                                if (stackMap.containsKey(addrKey)) {
                                    val stackList = stackMap[addrKey]
                                    if (stackList != null) {
                                        for (sigStackInfo in stackList) {
                                            val mergedStack =
                                                "${sigStackInfo} $binaryStackInfo"
                                            mergedArray.put(mergedStack)
                                        }
                                        // Removing the matched key ensures each signal line is
                                        // emitted once, and leaves only unmatched lines in the map
                                        // for the fallback loop below.
                                        stackMap.remove(addrKey)
                                    }
                                }
                            }
                        }
                    }
                    // Unmatched signal lines get a placeholder frame. This runs only when the
                    // second file parsed to a non-null array, so a null read emits nothing at all.
                    for (stackList in stackMap.values) {
                        for (sigStackInfo in stackList) {
                            mergedArray.put("${sigStackInfo}  0x000000:unknown")
                        }
                    }
                }
            } catch (e2: IOException) {
            } catch (th2: Throwable) {
                CrashReporter.reportError("NPTH_CATCH", th2)
            }
        }
        return mergedArray
    }

    // Without a callback, entries whose message has no callback are removed.
    @JvmStatic
    fun removeMessagesByCallback(
        queue: ConcurrentLinkedQueue<*>,
        callback: DispatchTask?,
        messageType: DeviceIdProvider
    ) {
        // The iterator's remove is used so matching entries can be dropped while traversing a
        // concurrent queue.
        val queueIterator = queue.iterator()
        while (queueIterator.hasNext()) {
            val message = queueIterator.next()
            // When messageType.variant is 22, queue elements are MessageHolder wrappers and their
            // inner message is compared. Otherwise elements are cast directly to Message, and null
            // elements are removed only when no callback is given.
            val success: Boolean = if (messageType.variant == 22) {
                val holder = message as MessageHolder?
                if (callback == null) {
                    holder?.message?.callback == null
                } else {
                    holder?.message?.let { callback.equals(it.callback) } == true
                }
            } else if (callback == null) {
                message == null || (message as Message).callback == null
            } else {
                message != null && callback.equals((message as Message).callback)
            }
            if (success) {
                queueIterator.remove()
            }
        }
    }

    @JvmStatic
    fun uploadUserProfile(
        tracer: TrackingContext,
        profileType: Int,
        tags: JSONObject?,
        headBack: HeadBackListener?,
        afterExecution: Handler?
    ) {
        // Throttle: the upload proceeds only if more than 60000 ms have passed since
        // lastProfileTimes[profileType]. Otherwise the listener gets progress code 4 and nothing
        // is sent.
        val isOneMiniExecute = System.currentTimeMillis() - lastProfileTimes[profileType] > 60000
        // Null tags never count as changed, so they fall through to notifyUnchanged.
        val isChanged = tags != null && lastProfileHashes[profileType] != tags.toString().hashCode()
        CoinCountdownTimer.debug("exec $profileType, $isOneMiniExecute, $isChanged", null)
        // headBack, when present, is always cast to StatsRecorder, so any other HeadBackListener
        // implementation fails with ClassCastException on these paths.
        if (!isOneMiniExecute) {
            if (headBack != null) {
                (headBack as StatsRecorder).notifyProgress(4)
            }
            return
        }
        if (isChanged) {
            val appLogContext = AppLog.getContext()
            val deviceId = tracer.params.deviceInfo.optString("device_id", "")
            val appId = tracer.params.getAppId()
            val baseUri = tracer.getConfig().getProfileUri()
            // A device id, app id and profile base URI are all required; if any is missing,
            // progress code 3 is reported and nothing is sent.
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(baseUri)) {
                if (headBack != null) {
                    (headBack as StatsRecorder).notifyProgress(3)
                    return
                }
                return
            }
            val url =
                StringUtils.join(
                    baseUri,
                    StringUtils.concat(
                        "/service/api/v3/userprofile/",
                        appId,
                        "/",
                        profileOperations[profileType]
                    )
                )
            var postData: String? = null
            val jSONObject = JSONObject()
            try {
                val deviceInfo = tracer.params.getHeader()
                var header: JSONObject
                try {
                    // Copies only the allowlisted keys. sdk_version and tz_offset are then
                    // rewritten as strings; a missing key becomes the text "null" through Kotlin's
                    // nullable toString. If copying fails, an empty header is used instead.
                    header = JSONObject(
                        deviceInfo,
                        deviceInfoKeys
                    )
                    header.put("sdk_version", deviceInfo.opt("sdk_version").toString())
                    header.put("tz_offset", deviceInfo.opt("tz_offset").toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                    header = JSONObject()
                }
                jSONObject.put("header", header)
                jSONObject.put("profile", tags)
                // A JSONException here leaves the body partially built, but it is still serialized
                // and sent.
                val ids = tracer.params.getHeader()
                val user = JSONObject()
                user.put("device_id", ids.opt("device_id"))
                user.put("user_id", ids.opt("user_id"))
                user.put("ssid", ids.opt("ssid"))
                jSONObject.put("user", user)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            postData = jSONObject.toString()
            val statsRecorder = StatsRecorder(profileType, tags, headBack)
            val profileUploaderTask = ProfileUploadTask(url, appId, postData, statsRecorder, appLogContext)
            // With a handler, the upload task is posted and runs on that handler's thread.
            // Otherwise it runs synchronously on the caller's thread, and a warning is logged if
            // that thread is the main thread.
            if (afterExecution != null) {
                afterExecution.post(profileUploaderTask)
                return
            }
            if (Looper.getMainLooper() == Looper.myLooper()) {
                CoinCountdownTimer.warnMainThread(null)
            }
            profileUploaderTask.run()
        } else if (headBack != null) {
            (headBack as StatsRecorder).notifyUnchanged()
        }
    }

    @JvmStatic
    fun checkZoomLevels(mMinimumZoom: Float, mMediumZoom: Float, mMaximumZoom: Float) {
        // Requires strict ordering, minimum < medium < maximum. For example, 1, 1.75, 3 passes,
        // while 1, 1, 3 throws the minimum-zoom message, because equal values are rejected.
        if (mMinimumZoom >= mMediumZoom) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
        } else if (mMediumZoom >= mMaximumZoom) {
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
    }

    @JvmStatic
    fun isOversizedImage(image: ResponseHolder?): Boolean {
        if (image == null) return false
        // ensureMetadata is called before every read of rotation, width or height, so the fields
        // are populated however the holder was obtained.
        image.ensureMetadata()
        val rotation = image.rotation
        // For 90 or 270 degree rotation, width and height are swapped before the size check. Since
        // isLargeScreen requires both sides to pass, the outcome does not depend on the order.
        return if (rotation != 90 && rotation != 270) {
            image.ensureMetadata()
            val width = image.width
            image.ensureMetadata()
            isLargeScreen(width, image.height)
        } else {
            image.ensureMetadata()
            val height = image.height
            image.ensureMetadata()
            isLargeScreen(height, image.width)
        }
    }

    @JvmStatic
    fun wrapArray(array: Array<Any?>): kotlin.p_2 {
        return kotlin.p_2(array)
    }

    @JvmStatic
    fun getSystemProperty(key: String?): String? {
        // The exec fallback runs only when the first lookup is empty. It returns "" for an empty
        // key or a failed exec, and can return null if getprop prints nothing.
        val osUtilsValue: String? = SystemPropertyReader.get(key)
        if (!TextUtils.isEmpty(osUtilsValue)) {
            return osUtilsValue
        }
        var value2: String? = ""
        if (!TextUtils.isEmpty(key)) {
            var bufferedReader: BufferedReader? = null
            try {
                val process =
                    Runtime.getRuntime().exec("getprop $key")
                bufferedReader =
                    BufferedReader(InputStreamReader(process.inputStream), 1024)
                value2 = bufferedReader.readLine()
                process.destroy()
            } catch (th: Throwable) {
                (DefaultLogger.getInstance() as DefaultLogger).error(null, "getSysPropByExec error", th)
            } finally {
                FileUtils.closeQuietly(
                    bufferedReader
                )
            }
        }
        return value2
    }

    @JvmStatic
    fun urlDecode(value: String?): String {
        return try {
            // The UTF-8 decoding failure is rethrown as an unchecked RuntimeException, so callers
            // need no checked-exception handling.
            URLDecoder.decode(value, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException(
                "Error decoding url",
                e
            )
        }
    }

    @JvmStatic
    fun resolveOuterType(proto: ProcessProbe, typeTable: i_2): ProcessProbe? {
        // Prefers the inline outer type; otherwise the id is passed to typeTable.a; returns null
        // when neither is present. The three resolvers below follow the same order.
        return when {
            proto.hasOuterType() -> proto.getOuterType()
            proto.hasOuterTypeId() -> typeTable.a(proto.getOuterTypeId())
            else -> null
        }
    }

    @JvmStatic
    fun resolveReceiverType(proto: A_2, typeTable: i_2): ProcessProbe? {
        // Same inline-then-id order as resolveOuterType, and a missing receiver type also yields
        // null.
        return when {
            proto.hasReceiverType() -> proto.getReceiverType()
            proto.hasReceiverTypeId() -> typeTable.a(proto.getReceiverTypeId())
            else -> null
        }
    }

    @JvmStatic
    fun resolveFunctionReturnType(proto: A_2, typeTable: i_2): ProcessProbe {
        // Unlike the receiver case, a function without either return-type form is treated as
        // malformed and throws IllegalStateException.
        return when {
            proto.hasReturnType() -> proto.getReturnType()
            proto.hasReturnTypeId() -> typeTable.a(proto.getReturnTypeId())
            else -> throw IllegalStateException("No returnType in ProtoBuf.Function".toString())
        }
    }

    @JvmStatic
    fun resolvePropertyReturnType(proto: PraiseTotalErrorLogger, typeTable: i_2): ProcessProbe {
        // Same rule for properties: the inline return type, then the id lookup, otherwise
        // IllegalStateException.
        return when {
            proto.hasReturnType() -> proto.getReturnType()
            proto.hasReturnTypeId() -> typeTable.a(proto.getReturnTypeId())
            else -> throw IllegalStateException("No returnType in ProtoBuf.Property".toString())
        }
    }

    @JvmStatic
    fun resolveValueParameterType(proto: ValueParameterProto, typeTable: i_2): ProcessProbe {
        // A value parameter must carry a type in one of the two forms; if neither is present,
        // IllegalStateException is thrown.
        return when {
            proto.hasType() -> proto.getType()
            proto.hasTypeId() -> typeTable.a(proto.getTypeId())
            else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter".toString())
        }
    }
}
