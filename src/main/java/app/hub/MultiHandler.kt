/*
 * Wraps many unrelated behaviours in one class: an integer type code and an untyped payload decide
 * which of its methods can work on a given instance. The constructors pick or accept the payload,
 * and each method casts it to the type it needs, so a method called on an instance built for
 * another role throws ClassCastException. The roles include reading an OAID from a content
 * provider, caching strings with an expiry in SharedPreferences, copying streams to files, adding
 * screen and location fields to event records, and running HTTP requests that report begin and end
 * events. Others wrap a view or Activity content in a LoadLayout, summarise SDK config or device
 * identity as JSON, and read and write a binary manifest of shared libraries.
 */
package app.hub

import observer.EventObserver
import check.Checker
import report.Reporter
import device.IdProvider
import device.OaidResult
import device.StateHolder
import loader.LoadService
import layout.SuccessLayoutHolder
import logging.EventState
import logging.LogSink
import logging.Logger2
import target.Target
import listener.Listener
import callback.ClickCallback
import tracking.Tracker
import app.adapter.RetryListener
import app.read.notify.Dispatcher
import app.read.notify.LifecycleListener
import app.util2.AppContext
import app.util2.AppUtils
import app.util2.ConfigHolder
import app.util2.DataManager
import app.util2.Encryptor
import app.util2.EventRecord
import app.util2.FileUtils
import app.util2.NetworkConfig
import app.util2.PrefsFactory
import app.util2.RequestEvent
import app.util2.ResponseEvent
import app.util2.StorageConfig
import apm.util.ErrorLogger
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alipay.sdk.app.AuthTask
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.data.StreamAssetPathFetcher
import com.bytedance.applog.network.RangersHttpException
import com.bytedance.bdtracker.d3_2
import com.caverock.androidsvg.p0_2
import com.lxj.xpopup.core.DrawerPopupView
import resource.Callback
import resource.Fetcher
import pool.SizedBufferPool
import digest.DigestWrapper
import loader.AssetLoader
import loader.Encoder
import loader.Interceptor
import loader.Loader
import loader.Provider
import loader.RequestContext
import loader.ResourceSource
import loader.ResponseHandler
import loader.TypedLoader
import json.JsonUtil
import event.Event
import dso.SharedLibrary
import netmon.NetworkMonitor
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.zip.GZIPInputStream
import org.json.JSONArray
import org.json.JSONObject

/**
 * One class serves every interface listed here; no method checks `type` before casting `payload`,
 * except createLoader, buildDeviceInfo and toString, which branch on it.
 */
class MultiHandler : IdProvider, Reporter, EventObserver, Provider, ResourceSource, Encoder, Fetcher, Interceptor, Listener, LogSink, Tracker, LifecycleListener, com.lxj.xpopup.widget.f_2, com.lxj.xpopup.widget.h_2 {
    /**
     * Role code chosen at construction; createLoader (9, 11, 13), buildDeviceInfo (19) and
     * toString (23) read it, and constructors set 3, 18 or 25 for their own payload shapes.
     */
    var type: Int = 0
    /**
     * Untyped state whose real type depends on the constructor used; every method that uses it
     * casts it, and a mismatched cast throws.
     */
    var payload: Any? = null

    /**
     * Builds the default payload for a type code; codes without a branch, including the 0 used by
     * getInstance, get JsonUtil(10).
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            1 -> {
                this.payload = StateHolder(3, 0)
            }
            3 -> {
                this.payload = LinkedHashMap<Any, Any>()
            }
            7 -> {
                this.payload = ArrayDeque<Any>()
            }
            11 -> {
                this.payload = ClickCallback(this, 10)
            }
            14 -> {
                this.payload = ClickCallback()
            }
            15 -> {
                // The timestamp is assigned twice, so it ends as the second clock reading.
                this.payload = EventState().apply {
                    state = 1
                    count = 0
                    timestamp = System.currentTimeMillis()
                    val currentTimeMillis = System.currentTimeMillis()
                    timestamp = currentTimeMillis
                }
            }
            22 -> {
                this.payload = ConfigHolder(3, 0)
            }
            23 -> {
                this.payload = null
            }
            else -> {
                this.payload = JsonUtil(10)
            }
        }
    }

    /**
     * Type 18 holds the SharedPreferences that getCachedString reads and prunes.
     */
    constructor(applicationContext: Application, spName: String) {
        this.type = 18
        this.payload = PrefsFactory.getPreferences(applicationContext, spName)
    }

    /**
     * Accepts any payload with any type code, so the pairing is only checked later when a method
     * casts the payload.
     */
    constructor(payload: Any?, type: Int) {
        this.type = type
        this.payload = payload
    }

    /**
     * Wraps a JsonUtil with type 0, the same type and payload class that getInstance produces.
     */
    constructor(payload: JsonUtil) : this(payload, 0)

    /**
     * Parses an array of two-element string arrays into an ordered map, the reverse of
     * toJsonArrayString; for example [["a","1"],["b","2"]] gives {a=1, b=2}. A repeated key keeps
     * its first position but takes the later value. On malformed input, the pairs read before the
     * error stay, the rest are dropped, and the error is reported.
     */
    constructor(jsonArrayString: String) {
        this.type = 3
        this.payload = LinkedHashMap<String, String>()
        try {
            val jsonArray = JSONArray(jsonArrayString)
            for (index in 0 until jsonArray.length()) {
                val pair = jsonArray.getJSONArray(index)
                (this.payload as LinkedHashMap<String, String>)[pair.getString(0)] = pair.getString(1)
            }
        } catch (ignored: Throwable) {
            ErrorLogger.report(ignored)
        }
    }

    /**
     * Only casts the payload to Dispatcher, so a payload of another type throws ClassCastException
     * here; onResume and onEvent behave the same way.
     */
    override fun onStop() {
        this.payload as Dispatcher
    }

    override fun onDestroy() {

    }

    override fun onResume() {
        this.payload as Dispatcher
    }

    override fun onEvent(event: Event) {
        this.payload as Dispatcher
    }

    /**
     * Queries the provider URI with "oaid" as selection argument and returns the "value" column of
     * the first row; any failure prints its stack trace and yields null.
     */
    override fun fetchOaid(context: Context): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val cr = context.contentResolver
        var c: Cursor? = null
        try {
            c = cr.query(uri, null, null, arrayOf("oaid"), null)
            // A null cursor means the provider is absent or gave no result, so null is returned
            // without building an OaidResult.
            if (c == null) return null

            return OaidResult().apply {
                // A closed cursor gives a result whose oaid is null. On an empty cursor,
                // moveToFirst fails and getString then throws, so the catch turns that case into a
                // null return.
                oaid = if (!c.isClosed) {
                    c.moveToFirst()
                    val idx = c.getColumnIndex("value")
                    if (idx >= 0) c.getString(idx) else null
                } else null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Runs on every path, including after the return inside the try, so the cursor is
            // always closed.
            c?.close()
        }
        return null
    }

    /**
     * Serialises the map payload as [[key,value],...] in insertion order; for example {a=1}
     * becomes [["a","1"]]. If the payload is not a map, the error is reported and "[]" is
     * returned.
     */
    fun toJsonArrayString(): String {
        try {
            val jsonArray = JSONArray()
            (this.payload as LinkedHashMap<*, *>).entries.forEach { pair ->
                val keyValue = JSONArray()
                keyValue.put(pair.key).put(pair.value)
                jsonArray.put(keyValue)
            }
            return jsonArray.toString()
        } catch (ignored: Throwable) {
            ErrorLogger.report(ignored)
        }
        return JSONArray().toString()
    }

    /**
     * Each stored value is a JSON object with "expire_ts" and "data". An expire_ts of -1 never
     * expires, and a positive one is valid until that epoch millisecond. Zero, a missing field
     * (optLong gives 0) or a past time removes the entry and returns null; for example, expire_ts
     * = now + 1000 returns data. Unparseable JSON is swallowed and also returns null.
     */
    fun getCachedString(key: String): String? {
        try {
            (this.payload as SharedPreferences?)?.let {
                val cachedStr = it.getString(key, null)
                if (cachedStr != null) {
                    val jsonObj = JSONObject(cachedStr)
                    val expireTs = jsonObj.optLong("expire_ts")
                    if (expireTs == -1L || (expireTs > 0 && System.currentTimeMillis() < expireTs)) {
                        // optString gives "" when the entry has no "data" field.
                        return jsonObj.optString("data")
                    } else {
                        (this.payload as SharedPreferences?)?.edit()?.remove(key)?.apply()
                    }
                }
            }
        } catch (ignored: Throwable) {
            // ignored
        }
        return null
    }

    /**
     * A null context returns false without touching the payload; otherwise the Checker result is
     * cast to Boolean, which throws if it is not one.
     */
    override fun isSupported(context: Context?): Boolean {
        return context != null && (this.payload as Checker).check(context) as Boolean
    }

    /**
     * Requires an AuthTask payload and passes it to the static AuthTask.a.
     */
    override fun authenticate() {
        AuthTask.a(this.payload as AuthTask)
    }

    /**
     * SHA-256 support is required of every Java platform, so the checked exception is only
     * rewrapped as unchecked, never expected.
     */
    override fun createSha256Digest(): Any? {
        try {
            return DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Declares InputStream as the data class, matching the stream that openByteStream returns.
     */
    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun openByteStream(data: ByteArray): Any? {
        return ByteArrayInputStream(data)
    }

    /**
     * Picks the loader by type code. Any code other than 9, 11 or 13 falls to SourceLoader, which
     * needs a ClickCallback payload, so it works for type 14 but throws for, say, type 3.
     */
    override fun createLoader(requestContext: RequestContext): Loader? {
        return when (this.type) {
            9 -> {
                AssetLoader(this.payload as AssetManager, this)
            }
            11 -> {
                TypedLoader(this.payload as ClickCallback, 1)
            }
            13 -> {
                ResponseHandler(this)
            }
            else -> {
                stream.SourceLoader(this.payload as ClickCallback)
            }
        }
    }

    /**
     * Builds a fresh fetcher per call and ignores the payload.
     */
    override fun createAssetFetcher(assetManager: AssetManager, path: String): DataFetcher<*> {
        return StreamAssetPathFetcher(assetManager, path)
    }

    /**
     * Needs a ContentResolver payload, set through the (payload, type) constructor.
     */
    override fun createUriFetcher(uri: Uri): DataFetcher<*> {
        return FileDescriptorLocalUriFetcher(this.payload as ContentResolver, uri)
    }

    /**
     * Same logic as isSupported: null context gives false, otherwise the Checker decides.
     */
    override fun checkSupported(context: Context?): Boolean {
        return context != null && (this.payload as Checker).check(context) as Boolean
    }

    /**
     * Same query as fetchOaid, but failures go to Logger2 at error level and the cursor is closed
     * through FileUtils.closeCursor.
     */
    override fun fetchOaidWithLog(context: Context): OaidResult? {
        val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
        val cr = context.contentResolver
        var c: Cursor? = null
        try {
            c = cr.query(uri, null, null, arrayOf("oaid"), null)
            if (c == null) return null

            return OaidResult().apply {
                oaid = if (!c.isClosed) {
                    c.moveToFirst()
                    val idx = c.getColumnIndex("value")
                    if (idx >= 0) c.getString(idx) else null
                } else null
            }
        } catch (e: Throwable) {
            (Logger2.getDefault() as Logger2).error(1, "getOaid failed", e)
        } finally {
            FileUtils.closeCursor(c)
        }
        return null
    }

    /**
     * Copies the whole stream into the file, replacing its contents. It returns true on success
     * and false on any IOException. The input stream is not closed here, so the caller keeps
     * ownership of it.
     */
    override fun writeStreamToFile(data: Any?, file: File, callback: Callback?): Boolean {
        var fos: OutputStream? = null
        val input = data as InputStream
        // Borrows a 65536-byte array from the pool; the finally block gives it back on every path,
        // so it must not be used after return.
        val buffer = (this.payload as SizedBufferPool).get(65536, ByteArray::class.java) as ByteArray
        try {
            fos = FileOutputStream(file)
            var len: Int
            // read returns -1 only at end of stream; a 0-byte read just loops again.
            while (input.read(buffer).also { len = it } != -1) {
                fos.write(buffer, 0, len)
            }
            fos.close()
            return true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
            return false
        } finally {
            try {
                fos?.close()
            } catch (ignored: IOException) {
            }
            (this.payload as SizedBufferPool).put(buffer)
        }
    }

    /**
     * Adds orientation and location fields to the record's properties. If the record already has
     * properties, that same object is extended in place. A new object is only attached when at
     * least one field was added. Any failure is logged under the "LifeHook" tag and the record
     * keeps whatever was added before the error.
     */
    fun addScreenInfo(record: EventRecord) {
        try {
            var screenOrientation = JSONObject()
            record.properties?.let {
                screenOrientation = it
            }
            // Orientation is only written when the engine's init config enables it; location below
            // does not depend on this flag.
            if ((this.payload as AppContext).engine.initConfig.isScreenOrientationEnabled()) {
                val wm = ((this.payload as AppContext).appLog.context.getSystemService("window") as WindowManager?)

                val display = wm?.defaultDisplay
                // 1 = portrait, 2 = landscape, 0 = unknown
                val orientation = if (display != null) (if (display.getWidth() <= display.getHeight()) 1 else 2) else 0
                // A null WindowManager or display gives 0, which like 1 is written as portrait,
                // since only 2 maps to landscape. For 1080x1920, width <= height gives 1,
                // portrait, and a square display also counts as portrait.
                screenOrientation.put(
                    "\$screen_orientation",
                    if (orientation == 2) "landscape" else "portrait"
                )
            }

            // Coordinates are added whenever the app log has a location, along with the name of
            // its coordinate system.
            val location = (this.payload as AppContext).appLog.location
            if (location != null) {
                screenOrientation.put("\$longitude", location.longitude)
                screenOrientation.put("\$latitude", location.latitude)
                screenOrientation.put("\$geo_coordinate_system", location.coordinateSystem)
            }
            // With no orientation flag and no location the object stays empty, and the record's
            // null properties are left as they were.
            if (screenOrientation.length() > 0) {
                record.properties = screenOrientation
            }
        } catch (e: Throwable) {
            (this.payload as AppContext).appLog.logger.log(
                4, 4, Collections.singletonList("LifeHook"),
                e, "Do beforeEventSave failed"
            )
        }
    }

    /**
     * method 0 sends GET and 1 sends POST; any other value returns null. responseType 0 reads a
     * JSON text body; any other value returns the raw, un-gzipped bytes. Begin and end events
     * share one random request id. A non-200 status dispatches an end event and throws
     * RangersHttpException, and a timeout throws d3_2. Any other failure falls through to return
     * resultBody, which is the empty array unless it had already been filled.
     */
    fun doHttpRequest(
        method: Byte,
        url: String?,
        body: JSONObject?,
        headers: HashMap<*, *>,
        responseType: Byte,
        useEncry: Boolean
    ): ByteArray? {
        // The payload must be a JsonUtil whose data is a NetworkConfig; when useEncry is set, its
        // extra must be an Encryptor.
        val netEngine = this.payload as JsonUtil
        (netEngine.data as NetworkConfig).logger.debug(
            11, null,
            "Start request http url: {}", url
        )
        // Headers are logged only in debug mode, and any cast failure while logging them is
        // swallowed so it cannot stop the request.
        if ((netEngine.data as NetworkConfig).debugEnabled) {
            try {
                headers.entries.forEach { if (!TextUtils.isEmpty(it.key as CharSequence?) && !TextUtils.isEmpty(it.value as CharSequence?)) {
                    (netEngine.data as NetworkConfig).logger.debug(11, null, "http headers key:${it.key as String} value:${it.value as String}")
                }}
            } catch (ignored: Throwable) {
            }
        }
        var isOutputStream: DataOutputStream? = null
        var url2: URL
        var con: HttpURLConnection? = null
        var `is` : InputStream?
        var binaryStream: InputStream? = null
        var baos: ByteArrayOutputStream? = null
        var reader: BufferedReader? = null
        // elapsedRealtime feeds the duration given to NetworkMonitor and is not affected by clock
        // changes; the wall-clock reqTime goes into the events.
        val startTime = SystemClock.elapsedRealtime()
        val reqTime = System.currentTimeMillis()
        val reqId = UUID.randomUUID().toString()
        // Stays empty when a 200 JSON body is too large or nothing is read, so callers get an
        // empty array rather than null.
        var resultBody: ByteArray = ByteArray(0)

        try {
            url2 = URL(url)


            con = url2.openConnection() as HttpURLConnection
            // Connect and read each time out after 60 seconds, and a timeout surfaces below as
            // SocketTimeoutException.
            con.connectTimeout = 60000
            con.readTimeout = 60000
            if (0.toByte() == method) {
                con.doOutput = false
                con.requestMethod = "GET"
            } else if (1.toByte() == method) {
                con.doOutput = true
                con.requestMethod = "POST"
            } else {
                (netEngine.data as NetworkConfig).logger.info(
                    11,
                    null, "Unknown method"
                )
                // Returns before any event is dispatched; the finally block still runs but has
                // nothing open to close.
                return null
            }
            if (!headers.isEmpty()) {
                for ((key, value) in headers.entries) {
                    // A header with an empty key or value is skipped with a warning rather than
                    // failing the request.
                    if (!TextUtils.isEmpty(key as CharSequence?) && !TextUtils.isEmpty(value as CharSequence?)) con.addRequestProperty(
                        key as String,
                        value as String
                    ) else
                        (netEngine.data as NetworkConfig).logger.warn(11, null, "Header key is empty")
                }
            }
            // Asks for gzip; both response paths below unwrap the stream only when
            // Content-Encoding says gzip.
            con.setRequestProperty("Accept-Encoding", "gzip")
            val event = ResponseEvent(
                netEngine,
                con,
                reqId,
                url,
                body,
                method,
                reqTime
            )
            // Dispatched after headers are set but before any body bytes are written.
            AppUtils.dispatch("do_request_begin", event)

            // A null body gives no bytes. Otherwise the JSON text is either encrypted or sent as
            // plain UTF-8.
            val bytes: ByteArray? = body?.let {
                body.toString().let {
                    if (useEncry) {
                        (netEngine.extra as Encryptor).encrypt(it)
                    } else {
                        it.toByteArray(charset("UTF-8"))
                    }
                }
            }

            // Nothing is written for an empty body, so a POST without a body still opens with
            // doOutput but sends no content.
            if (bytes != null && bytes.size > 0) {
                isOutputStream = DataOutputStream(con.outputStream)
                isOutputStream.write(bytes)
                isOutputStream.flush()
            }

            // Reading responseCode sends the request if needed and blocks until the status line
            // arrives or a timeout fires.
            val code = con.responseCode
            val respTime = System.currentTimeMillis()
            (netEngine.data as NetworkConfig).logger.debug(
                11,
                null, "http response:{} message:{}", code, con.responseMessage
            )
            // Records status and timing for every response that gets a status code, whether or not
            // it is 200.
            NetworkMonitor.record(
                (netEngine.data as NetworkConfig).getMonitor(),
                url2,
                startTime,
                code,
                con.responseMessage
            )
            if (code == 200) {
                if (0.toByte() == responseType) {
                    // A Content-Length of 10240 or more skips the body and returns the empty
                    // array; an unknown length (-1) passes this check.
                    if (con.contentLength >= 10240) {
                        (netEngine.data as NetworkConfig).logger.warn(
                            11,
                            null, "contentLength large than max"
                        )
                    } else {
                        `is` = con.inputStream
                        reader =
                            if (!"gzip".equals(con.contentEncoding, ignoreCase = true))
                                BufferedReader(InputStreamReader(`is`))
                            else
                                BufferedReader(
                                    InputStreamReader(
                                        GZIPInputStream(
                                            `is`
                                        )
                                    )
                                )

                        // available() only sizes the builder's initial capacity; the loop below
                        // reads until end of stream regardless.
                        val response = StringBuilder(`is`!!.available())
                        var line = reader!!.readLine()
                        // Each line gets a trailing "\n", so "{...}" becomes "{...}\n"; the JSON
                        // parse below ignores that whitespace.
                        while (line != null) {
                            response.append(line)
                            response.append("\n")
                            line = reader.readLine()
                        }
                        (netEngine.data as NetworkConfig).logger.debug(
                            11,
                            null, "http responseBody: {}", response.toString()
                        )
                        // A body that is not a JSON object throws JSONException, which the catch
                        // below handles as a failed request with code -1.
                        val responseJson = JSONObject(response.toString())
                        // With no Set-Cookie header, getHeaderField gives null and org.json's put
                        // with null removes the key, so the field is simply absent.
                        responseJson.put("Set-Cookie", con.getHeaderField("Set-Cookie"))
                        resultBody = responseJson.toString().toByteArray(charset("UTF-8"))
                    }
                } else {
                    `is` = con.inputStream
                    if ("gzip".equals(con.contentEncoding, ignoreCase = true)) {
                        `is` = GZIPInputStream(`is`)
                    }
                    // Kept in binaryStream so the finally block closes the possibly gzip-wrapped
                    // stream.
                    binaryStream = `is`
                    baos = ByteArrayOutputStream()

                    var result: Int
                    val buffer = ByteArray(1024)

                    // Copies in 1 KiB chunks until read returns -1, with no size limit on this
                    // path.
                    while (-1 != `is`!!.read(buffer).also { result = it }) {
                        baos.write(buffer, 0, result)
                    }
                    resultBody = baos.toByteArray()

                    (netEngine.data as NetworkConfig).logger.debug(
                        11,
                        null, "http responseBody byte length: {}", resultBody.size
                    )
                }
                // Success end event, carrying the body bytes and no error message.
                AppUtils.dispatch(
                    "do_request_end",
                    RequestEvent(
                        netEngine,
                        reqId,
                        code,
                        resultBody,
                        null,
                        respTime,
                        con
                    )
                )
            } else {
                // The status message goes into the end event, and the throw below passes through
                // the catch, which logs it and rethrows it.
                val errMsg = con.responseMessage
                AppUtils.dispatch(
                    "do_request_end",
                    RequestEvent(
                        netEngine,
                        reqId,
                        code,
                        null,
                        errMsg,
                        respTime,
                        con
                    )
                )
                throw RangersHttpException(code, con.responseMessage)
            }
        } catch (e: Throwable) {
            (netEngine.data as NetworkConfig).logger
                .error(11, "Send request failed", e)
            // Rethrown as is, so an HTTP error gets only the one end event already dispatched.
            if (e is RangersHttpException) {
                throw e
            }
            val errStr = e.message
            val nowTime = System.currentTimeMillis()
            // Every other failure dispatches an end event with code -1, no body, and the exception
            // message.
            AppUtils.dispatch(
                "do_request_end",
                RequestEvent(
                    netEngine,
                    reqId,
                    -1,
                    null as ByteArray?,
                    errStr,
                    nowTime,
                    con
                )
            )
            // Only a timeout becomes an exception for the caller; other failures are logged,
            // dispatched and then swallowed.
            if (e is SocketTimeoutException) {
                throw d3_2("Request timeout")
            }
        } finally {
            // Closes every stream that was opened; on the text path the reader also closes the
            // stream it wraps.
            FileUtils.closeQuietly(isOutputStream)
            FileUtils.closeQuietly(reader)
            FileUtils.closeQuietly(binaryStream)
            FileUtils.closeQuietly(baos)
        }
        return resultBody
    }

    /**
     * Finds the Target in the JsonUtil's list that equals the given object and puts a LoadLayout
     * in that object's place. Kind 0 treats the object as an Activity, and any other kind treats
     * it as a View. The original content becomes the LoadLayout's success layout. If no Target
     * matches, IllegalArgumentException is thrown.
     */
    fun wrapTarget(any: Any?, onReloadListener: com.kingja.loadsir.callback.Callback.OnReloadListener): LoadService {
        ((this.payload as JsonUtil).data as List<*>).forEach {
            (it as Target).let { targetContext ->
                if (targetContext == any) {
                    var loadLayout: com.kingja.loadsir.core.LoadLayout
                    when (targetContext.kind) {
                        0 -> {
                            (any as Activity).run {
                                val contentParent =
                                    findViewById<ViewGroup>(android.R.id.content) // 获取Activity顶层布局
                                // Assumes the content frame has at least one child; getChildAt(0)
                                // is null when it is empty, and the following calls then throw.
                                val oldContent = contentParent.getChildAt(0) // 旧的主视图
                                contentParent.removeView(oldContent) // 从顶层布局中移除
                                val lp = oldContent.layoutParams
                                loadLayout = com.kingja.loadsir.core.LoadLayout(this, onReloadListener)
                                loadLayout.setupSuccessLayout(
                                    SuccessLayoutHolder(
                                        oldContent,
                                        this,
                                        onReloadListener
                                    )
                                )
                                // Index 0 with the old layout params puts the LoadLayout exactly
                                // where the old content was.
                                contentParent.addView(loadLayout, 0, lp) // 插入新视图
                            }
                        }
                        else -> {
                            (any as View).run {
                                // The view's index is found first, so the LoadLayout can take the
                                // same slot after the view is removed.
                                val parentView = this.parent as ViewGroup?
                                val count = parentView?.childCount ?: 0
                                var location = 0
                                for (index in 0 until count) {
                                    if (parentView?.getChildAt(index) == this) {
                                        location = index
                                        break
                                    }
                                }
                                // The view is detached first, so it is free to go into the
                                // LoadLayout's success layout; Android lets a view have only one
                                // parent.
                                parentView?.removeView(this)
                                val lp = layoutParams
                                loadLayout = com.kingja.loadsir.core.LoadLayout(context, onReloadListener)
                                loadLayout.setupSuccessLayout(SuccessLayoutHolder(this, context, onReloadListener))
                                // A view with no parent is still wrapped, but the LoadLayout is
                                // not attached anywhere.
                                parentView?.run {
                                    addView(loadLayout, location, lp)
                                }
                            }
                        }
                    }
                    return LoadService(loadLayout)
                }
            }
        }
        throw IllegalArgumentException("No TargetContext fit it")
    }

    /**
     * Type 19 builds a config summary from StorageConfig prefs; any other type builds identity
     * fields from a DataManager payload. Errors are swallowed, so the caller gets whatever fields
     * were added before the failure, at least an empty object.
     */
    override fun buildDeviceInfo(): JSONObject {
        val result: JSONObject
        when (type) {
            19 -> {
                result = JSONObject()
                var configJson = JSONObject()
                try {
                    result.put("appId", (this.payload as StorageConfig).appLog.appId)
                    // A positive interval is shown as "<n>ms", for example 30000 as "30000ms";
                    // zero or unset is shown as "--". The other interval keys below follow the
                    // same rule.
                    val l1 =
                            (this.payload as StorageConfig).prefs.getLong(
                                "session_interval",
                                0L
                            )
                    configJson.put(
                        "后台会话时长",
                        if (l1 > 0L) "${l1}ms" else "--"
                    )
                    val l2 =
                            (this.payload as StorageConfig).prefs.getLong(
                                "batch_event_interval",
                                0L
                            )
                    configJson.put(
                        "事件上报周期",
                        if (l2 > 0L) "${l2}ms" else "--"
                    )
                    val l3 =
                            (this.payload as StorageConfig).prefs.getLong(
                                "abtest_fetch_interval",
                                0L
                            )
                    configJson.put(
                        "AB实验更新周期",
                        if (l3 > 0) "${l3}ms" else "--"
                    )
                    configJson.put(
                        "全埋点开关",
                        (this.payload as StorageConfig).prefs.getBoolean(
                            "bav_log_collect",
                            false
                        )
                    )
                    configJson.put(
                        "AB实验开关",
                        (this.payload as StorageConfig).prefs.getBoolean(
                            "bav_ab_config",
                            false
                        )
                    )
                    // Stored as a string, with "[]" when the key is absent.
                    configJson.put(
                        "实时埋点事件",
                        (this.payload as StorageConfig).prefs.getString("real_time_events", "[]")
                    )
                    configJson.put(
                        "禁止采集手机详情",
                        (this.payload as StorageConfig).prefs.getBoolean(
                            "forbid_report_phone_detail_info",
                            false
                        )
                    )
                    val l4 =
                            (this.payload as StorageConfig).prefs.getLong(
                                "fetch_interval",
                                0L
                            )
                    configJson.put(
                        "服务端配置更新周期",
                        if (l4 > 0L) "${l4}ms" else "--"
                    )
                    configJson.put(
                        "禁止内部监控开关",
                        (this.payload as StorageConfig).prefs.getBoolean("applog_disable_monitor", false)
                    )
                    // -1 marks an unset value and 0 counts as set. For example, 50 is shown as
                    // "50" with the unit suffix, and unset as "--" with the same suffix.
                    val i = (this.payload as StorageConfig).prefs.getInt("batch_event_size", -1)
                    configJson.put(
                        "事件累计上报数量",
                        (if (i >= 0) i.toString() else "--")
                            .toString() + "条"
                    )
                    configJson.put(
                        "禁止采集的敏感字段",
                        (this.payload as StorageConfig).prefs.getString(
                            "sensitive_fields",
                            "--"
                        )
                    )
                    // Added as the StorageConfig's own value, without a lookup in prefs.
                    configJson.put("服务端黑名单事件", (this.payload as StorageConfig).blockedEvents)
                    result.put("config", configJson)
                } catch (e: Throwable) {
                }
            }
            else -> {
                result = JSONObject()
                try {
                    // Header fields default to "" when missing; ssid and the uuid fields come from
                    // DataManager getters.
                    result.put("appId", (this.payload as DataManager).appLog.appId)
                    result.put(
                        "did",
                        (this.payload as DataManager).header.optString("device_id", "")
                    )
                    result.put(
                        "bdDid",
                        (this.payload as DataManager).header.optString("bd_did", "")
                    )
                    result.put("ssid", (this.payload as DataManager).getSsid())
                    result.put(
                        "installId",
                        (this.payload as DataManager).header.optString("install_id", "")
                    )
                    result.put("uuid", (this.payload as DataManager).getUuid())
                    result.put("uuidType", (this.payload as DataManager).getUuidType())
                } catch (e: Throwable) {
                }
            }
        }
        return result
    }

    /**
     * Dismisses the DrawerPopupView held as payload; a payload of any other type throws
     * ClassCastException.
     */
    fun dismissDrawer() {
        (this.payload as DrawerPopupView).let {
            it.popupInfo
            if (it.popupInfo != null && it.popupInfo.popupCallback != null) {
                it.popupInfo.popupCallback
            }
            it.dismiss()
        }
    }


    companion object {
        @Volatile
        var INSTANCE: MultiHandler? = null

        @JvmStatic
        fun getInstance(): MultiHandler {
            if (INSTANCE == null) {
                synchronized(MultiHandler::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = MultiHandler(0)
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Reads the format written by writeManifest: a version byte that must be 1, an int count,
         * then two modified-UTF strings per library. It returns a type 25 instance holding an
         * Array<SharedLibrary>. A count of 0 gives an empty array, and a truncated file throws
         * EOFException from the reads.
         */
        fun readManifest(file: RandomAccessFile): MultiHandler {
            val version = file.readByte()
            if (1.toByte() != version) {
                throw RuntimeException("wrong dso manifest version")
            }

            val size = file.readInt()
            // A negative count is rejected here with a clear message instead of failing inside
            // Array.
            if (size < 0) {
                throw RuntimeException("illegal number of shared libraries")
            }

            // Each entry takes two strings, read in the order writeManifest writes name then hash.
            return MultiHandler(Array(size) {
                SharedLibrary(
                    file.readUTF(),
                    file.readUTF(),
                    3
                )
            }, 25)
        }
    }

    /**
     * For type 23 the payload is rendered as a tag with its id; a null payload, which the type-23
     * constructor sets, renders as "".
     */
    override fun toString(): String {
        return when (type) {
            23 -> {
                if (this.payload as p0_2? != null) {
                    "<${(this.payload as p0_2).n(
                    )} id=\"${(this.payload as p0_2).c}\">"
                } else {
                    ""
                }
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Writes version byte 1, the library count, then each name and hash as modified UTF. That is
     * exactly what readManifest expects, so the two must change together. writeUTF throws
     * UTFDataFormatException for any string longer than 65535 encoded bytes.
     */
    fun writeManifest(file: RandomAccessFile) {
        file.writeByte(1)
        file.writeInt((this.payload as Array<SharedLibrary>).size)
        for (i in (this.payload as Array<SharedLibrary>).indices) {
            file.writeUTF((this.payload as Array<SharedLibrary>)[i].name)
            file.writeUTF((this.payload as Array<SharedLibrary>)[i].hash)
        }
    }
}
