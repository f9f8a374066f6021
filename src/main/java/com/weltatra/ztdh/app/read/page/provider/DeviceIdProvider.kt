/*
 * Gathers device identifiers and tracking decisions behind one class, where the mutable `variant`
 * field picks the branch in each switched method. The binder path has two steps: `asInterface`
 * wraps a raw `IBinder` as either an in-process interface or a proxy that stores the binder, and
 * `transactForId` then needs that proxy from the same variant to send the interface token and read
 * the reply. `getIdentifier` reaches a service in one of three ways: a bound service, a content
 * provider, or reflection. In every bound-service branch, the connection is unbound in a `finally`
 * block once binding has succeeded. The companion object holds stateless helpers: preference row
 * binding, an HTTP POST with JSON response parsing, a package check, URL-to-file-name hashing,
 * HTML tag text, and CSS length rounding.
 */
package com.weltatra.ztdh.app.read.page.provider

import autotrack.HookListener
import autotrack.IdSource
import autotrack.TrackContext
import binding.IdentifierAdapter
import app.callback.MultiCallback
import com.weltatra.ztdh.app.R
import com.weltatra.ztdh.app.read.ColorHelper
import com.squareup.picasso.BinderIdReader
import css.DimensionValue
import deviceid.AsusDidConstants
import deviceid.AsusDidInterface
import deviceid.AsusDidProxy
import deviceid.BunMsaConstants
import deviceid.BunMsaInterface
import deviceid.BunMsaProxy
import deviceid.OpenDeviceConstants
import deviceid.OpenDeviceInterface
import deviceid.OpenDeviceProxy
import deviceid.SamsungDeviceConstants
import deviceid.SamsungDeviceInterface
import deviceid.SamsungDeviceProxy
import deviceid.ZuiDeviceConstants
import deviceid.ZuiDeviceInterface
import deviceid.ZuiDeviceProxy
import html.HtmlElement
import html.HtmlNode
import device.identifier.BinderWaiter
import identifier.CollectErrorHandler
import device.identifier.HonorOaidBinder
import device.identifier.IdProvider
import identifier.IntroduceErrorHandler
import identifier.OaidCallback
import identifier.PraiseTotalHandler
import logger.Logger
import manager.AppManagerListener
import meta.LogTags
import oaid.OaidResult
import prefs.PrefProvider
import response.ErrorFactory
import sink.TrackSink
import text.Strings
import tracker.Tracker
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.os.RemoteException
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceViewHolder
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation whose behaviour is selected by [variant]; each value
 * stands for one vendor identifier source or tracking check.
 */
class DeviceIdProvider(@JvmField var variant: Int) :
    BinderIdReader,
    IdProvider,
    AppManagerListener,
    PrefProvider,
    IdSource,
    HookListener,
    Tracker,
    TrackSink {

    /**
     * The no-argument constructor gives variant 1, which reaches only the `else` branches of the
     * switched methods.
     */
    constructor() : this(1, 0)

    /**
     * `flags` is accepted and then ignored, so only `variant` affects behaviour.
     */
    constructor(variant: Int, flags: Int) : this(variant)

    /**
     * `source` is ignored and the variant is fixed at 10. In `isTrackEnabled`, variant 10 returns
     * true unless page meta annotation is enabled in the track config.
     */
    constructor(source: Any?) : this(10)

    companion object {

        // Fills a preference row's title, summary and icon, and optionally places a custom widget
        // view. It returns the custom view, or null in several cases: `holder` is null, either
        // custom id is null or 0, the widget slot is not a `FrameLayout`, or the inflated layout
        // lacks `customViewId`.
        @JvmStatic
        fun bindPreferenceView(
            context: Context,
            holder: PreferenceViewHolder?,
            icon: Drawable?,
            title: CharSequence?,
            summary: CharSequence?,
            customViewLayoutId: Int? = null,
            customViewId: Int? = null,
            supportAccent: Boolean
        ): View? {
            var customView: View? = null
            holder?.let {
                val titleView = it.findViewById(R.id.preference_title) as? TextView
                titleView?.let { v ->
                    v.text = title
                    // A null or empty title hides the view, so the row takes no space for it. The
                    // summary below follows the same rule.
                    v.visibility = if (title.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                }
                val summaryView = it.findViewById(R.id.preference_desc) as? TextView
                summaryView?.let { v ->
                    v.text = summary
                    v.visibility = if (summary.isNullOrEmpty().not()) View.VISIBLE else View.GONE
                }
                // Accent colours are skipped when the item view is in edit mode, so layout
                // previews keep the layout's own colours.
                if (supportAccent && !it.itemView.isInEditMode) {
                    // A background with luminance of 0.5 or more counts as light. For example,
                    // white has luminance 1.0, so the title gets the light-theme primary colour
                    // and the summary gets `md_light_secondary`.
                    val isLightTheme =
                        ColorUtils.calculateLuminance(ColorHelper.getBackgroundColor(context)) >= 0.5
                    val titleColor = ColorHelper.getPrimaryTextColor(context, isLightTheme)
                    titleView?.setTextColor(titleColor)
                    val summaryColor =
                        if (isLightTheme)
                            ContextCompat.getColor(
                                context,
                                R.color.md_light_secondary
                            )
                        else
                            ContextCompat.getColor(
                                context,
                                R.color.md_dark_primary_text
                            )
                    summaryView?.setTextColor(summaryColor)
                }
                // The icon view is hidden when `icon` is null. It still receives the accent colour
                // filter in both cases.
                it.findViewById(R.id.preference_icon).let { view ->
                    (view as? ImageView)?.let { iv ->
                        iv.visibility = if (icon != null) View.VISIBLE else View.GONE
                        iv.setImageDrawable(icon)
                        iv.setColorFilter(ColorHelper.getAccentColor(context))
                    }
                }
                // Both ids must be non-null and non-zero; a 0 id is treated the same as no custom
                // view.
                if (customViewLayoutId != null && customViewLayoutId != 0 && customViewId != null && customViewId != 0)
                    it.findViewById(R.id.preference_widget).let { container ->
                        if (container is FrameLayout) {
                            // Checks the recycled item view for an earlier custom view first, so
                            // rebinding the same holder does not inflate the layout again.
                            customView = it.itemView.findViewById<View>(customViewId)
                            val needRequestLayout: Boolean
                            // Inflation happens only when no custom view exists yet. The container
                            // is cleared first so it never holds more than one inflated layout.
                            if (customView == null) {
                                val inflated = LayoutInflater.from(context)
                                    .inflate(customViewLayoutId, null)
                                container.removeAllViews()
                                container.addView(inflated)
                                container.visibility = View.VISIBLE
                                needRequestLayout = false
                                // Looks the id up inside the freshly inflated layout. The result
                                // is null if that layout does not contain `customViewId`.
                                customView = container.findViewById<View>(customViewId)
                            } else
                                needRequestLayout = true

                            // Only a reused view is asked to lay out again; a newly added one is
                            // laid out as part of being added.
                            if (needRequestLayout) {
                                customView?.requestLayout()
                            }
                        }
                    }
            }
            return customView
        }

        // Sends a POST request and returns the parsed reply. Any exception is caught and wrapped
        // in a `MultiCallback`, including connection failures, timeouts and a non-JSON body thrown
        // from `parseResponse`.
        @JvmStatic
        fun postRequest(
            url: String,
            param: String,
            data: ByteArray?,
            headerMap: HashMap<String, String>
        ): PraiseTotalHandler {
            var conn: HttpURLConnection? = null
            val response: PraiseTotalHandler
            try {
                // `param` is appended after "?" exactly as given, with no encoding. An empty
                // `param` leaves a trailing "?".
                conn = URL("$url?$param").openConnection() as HttpURLConnection
                conn.doInput = true
                conn.doOutput = true
                conn.useCaches = false
                conn.requestMethod = "POST"
                // Both the connect timeout and the read timeout are 5000 ms, so a stalled server
                // ends in the catch branch.
                conn.connectTimeout = 5000
                conn.readTimeout = 5000

                if (data != null) {
                    // With a body, fixed-length streaming sends `Content-Length` equal to
                    // `data.size` and keeps the connection from buffering the whole body.
                    conn.setFixedLengthStreamingMode(data.size)
                }
                for ((key, value) in headerMap) {
                    conn.setRequestProperty(key, value)
                }
                // This is set after the caller's headers, so it replaces any "Connection" header
                // passed in `headerMap`.
                conn.setRequestProperty("Connection", "close")
                System.currentTimeMillis()
                conn.connect()

                // The body is written after `connect()`, and its stream is closed before
                // `parseResponse` reads the response code.
                if (data != null) {
                    conn.outputStream.buffered()
                        .apply {
                            write(data)
                            flush()
                            close()
                        }
                }

                response = parseResponse(conn)
            } catch (e: Exception) {
                return MultiCallback(e, 16)
            } finally {
                // Runs on both success and failure. On success it runs after `parseResponse` has
                // read the whole body, so disconnecting loses nothing.
                conn?.disconnect()
            }
            return response
        }

        // Only an HTTP 200 response is read and parsed as JSON. Any other status returns an
        // `ErrorFactory` built from the code and message, and that body is never read.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseResponse(conn: HttpURLConnection): PraiseTotalHandler {
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStr = conn.inputStream
                val reader = BufferedReader(
                    InputStreamReader(
                        inputStr,
                        CollectErrorHandler.CHARSET
                    )
                )
                // `readLine` strips line breaks, so a multi-line body is joined into one string.
                // JSON parsing does not depend on those breaks.
                val r = StringBuilder()
                var i: String?
                while (true) {
                    i = reader.readLine()
                    if (i == null)
                        break
                    else
                        r.append(i)
                }
                i = r.toString()
                reader.close()
                val res = IntroduceErrorHandler()
                // A body that is not a JSON object throws `JSONException` here. `postRequest`
                // turns that into its error result.
                val resJson = JSONObject(i)
                // Each field is copied only when the key exists and is not JSON null. Missing keys
                // keep whatever `IntroduceErrorHandler` starts with.
                if (resJson.has("code") && !resJson.isNull("code")) {
                    res.code = resJson.optInt("code")
                }
                if (resJson.has("config") && !resJson.isNull("config")) {
                    res.config = resJson.optString("config")
                }
                if (resJson.has("body") && !resJson.isNull("body")) {
                    res.body = resJson.optString("body")
                }
                if (resJson.has("msg") && !resJson.isNull("msg")) {
                    res.msg = resJson.optString("msg")
                }
                return res
            }
            return ErrorFactory(conn.responseCode, conn.responseMessage, 2)
        }

        // Returns false when the package is not installed, because `getPackageInfo` throws
        // `NameNotFoundException`. It returns true only when the package also has a service that
        // resolves the action.
        @JvmStatic
        fun hasHonorIdService(context: Context): Boolean {
            return try {
                val packageManager = context.packageManager
                packageManager.getPackageInfo("com.hihonor.id", 0)
                val intent = Intent("com.hihonor.id.HnOaIdService")
                intent.setPackage("com.hihonor.id")
                !packageManager.queryIntentServices(intent, 0).isEmpty()
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        // Turns a URL into an MD5 hex name and keeps a short extension. For "a/pic.png", the dot
        // index plus 6 exceeds the length (index + 4), so the result is the hash + ".png". For
        // "x.webpx", the length equals index + 6, so no extension is kept. This means at most four
        // characters after the last dot are kept.
        @JvmStatic
        fun hashFileName(url: String): String {
            var ext = ""
            val suffixIndex = url.lastIndexOf('.')
            val lastSeparatorIndex = url.lastIndexOf('/')
            // The dot must come after the last "/", so a dot in a directory or host name gives no
            // extension.
            if (suffixIndex != -1 && suffixIndex > lastSeparatorIndex
                && url.length < suffixIndex + 6
            ) {
                ext = url.substring(suffixIndex + 1, url.length)
            }
            val hexArray = try {
                // MD5 is required on every Java platform. The checked failure is rethrown
                // unchecked so the return type can stay non-null.
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException(e)
            }.digest(url.toByteArray()).let { byteArray ->
                val stringBuffer = StringBuffer()
                byteArray.forEach {
                    // "%02x" on a Byte prints its unsigned value with two lowercase digits (for
                    // example, -1 prints "ff"), so the 16 digest bytes give 32 characters.
                    stringBuffer.append(String.format("%02x", it))
                }
                stringBuffer.toString()
            }
            // A trailing dot, as in "a.", yields an empty extension, so only the bare hash is
            // returned.
            return if (TextUtils.isEmpty(ext).not())
                Strings.concat(hexArray, ".", ext)
            else
                hexArray
        }

        // Maps void HTML tags to replacement text. `br` gives a newline, `iframe` gives a no-break
        // space, and `img` gives its alt text, or U+FFFC (object replacement character) when alt
        // is missing or empty. Other tags give null. `node` must be an `HtmlElement`, otherwise
        // the cast throws.
        @JvmStatic
        fun tagToText(node: HtmlNode): String? {
            var value: String? = null
            val tagName = (node as HtmlElement).tagName as String?
            if ("br" == tagName) {
                value = "\n"
            } else if ("img" == tagName) {
                val attrs = node.attributes()
                val alt = attrs["alt"] as String?
                if (alt == null || alt.isEmpty()) {
                    value = "\ufffc"
                } else
                    value = alt
            } else if ("iframe" == tagName) {
                value = "\u00a0"
            }
            return value
        }

        // Lengths in "em" are multiplied by the font size; any other unit is used as its raw
        // value. Adding 0.5 and truncating rounds to the nearest value: 1.5em at 14 gives 21.0 +
        // 0.5, which becomes 21, and 10.4 becomes 10.
        @JvmStatic
        fun resolveDimension(lengthAttr: DimensionValue, fontSize: Float): Int {
            var value = lengthAttr.value
            if ("em" == lengthAttr.unit) {
                value *= fontSize
            }
            return (value + 0.5f).toInt()
        }
    }

    /**
     * Each variant selects one AIDL descriptor. If the binder lives in this process,
     * `queryLocalInterface` returns the local object. Otherwise a proxy is created that holds the
     * binder. A null binder returns null, and any variant other than 16–19 uses the last branch.
     */
    override fun asInterface(binder: IBinder?): Any? {
        var result: Any? = null
        when (variant) {
            16 -> {
                AsusDidConstants.ID
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    if (local != null && local is AsusDidInterface) {
                        // The `is` check makes sure a local object of another interface type is
                        // never returned under this descriptor.
                        result = local
                    } else {
                        val proxy = AsusDidProxy()
                        result = proxy
                        proxy.remote = binder
                    }
                }
            }
            17 -> {
                BunMsaConstants.ID
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.bun.lib.MsaIdInterface")
                    if (local != null && local is BunMsaInterface) {
                        result = local
                    } else {
                        val proxy = BunMsaProxy()
                        result = proxy
                        proxy.remote = binder
                    }
                }
            }
            18 -> {
                OpenDeviceConstants.ID
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    if (local != null && local is OpenDeviceInterface) {
                        result = local
                    } else {
                        val proxy = OpenDeviceProxy()
                        result = proxy
                        proxy.remote = binder
                    }
                }
            }
            19 -> {
                ZuiDeviceConstants.ID
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface")
                    if (local != null && local is ZuiDeviceInterface) {
                        result = local
                    } else {
                        val proxy = ZuiDeviceProxy()
                        result = proxy
                        proxy.remote = binder
                    }
                }
            }
            else -> {
                SamsungDeviceConstants.ID
                if (binder != null) {
                    val local = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService")
                    if (local != null && local is SamsungDeviceInterface) {
                        result = local
                    } else {
                        val proxy = SamsungDeviceProxy()
                        result = proxy
                        proxy.remote = binder
                    }
                }
            }
        }
        return result
    }

    /**
     * Does nothing.
     */
    override fun recycle(id: Any?) {

    }

    /**
     * Scans only the interface named "wlan0". Its hardware address is written as upper-case hex
     * pairs separated by colons; for example, six bytes 0x02 0x00 … 0x00 give "02:00:00:00:00:00".
     * An empty string is returned when there is no such interface or it has no address.
     */
    @Throws(SocketException::class)
    override fun getMacAddress(): String {
        val interfaces = NetworkInterface.getNetworkInterfaces()
        // `getNetworkInterfaces` can return null, so the loop checks for that before iterating.
        while (interfaces != null && interfaces.hasMoreElements()) {
            val iF = interfaces.nextElement()
            if ("wlan0" == iF.name) {
                (Logger.getInstance() as Logger).debug(
                    0,
                    LogTags.tags,
                    "[DeviceMeta] Try to get hardware address from ${iF.name}."
                )
                val mac = iF.hardwareAddress
                if (mac != null && mac.isNotEmpty()) {
                    val buf = StringBuilder()
                    for (b in mac) {
                        buf.append(String.format("%02X:", b))
                    }
                    if (buf.isNotEmpty()) {
                        // Removes the colon added after the last byte.
                        buf.deleteCharAt(buf.length - 1)
                    }
                    return buf.toString()
                }
            }
        }
        return ""
    }

    /**
     * Calls "getOAID" on a content provider and builds an `OaidResult` only when the bundle's
     * "code" is 0. A missing code reads as -1 and counts as failure. It returns null when the
     * provider is missing or the bundle is null, and also on any exception, which is logged.
     */
    override fun getOaidResult(context: Context): OaidResult? {
        val uri = Uri.parse("content://cn.nubia.identity/identity")
        try {
            val client = context.contentResolver.acquireContentProviderClient(uri) ?: return null
            val bundle: BaseBundle? = try {
                client.call("getOAID", null, null)
            } finally {
                // The client is closed in `finally`, so it is released even when `call` throws.
                client.close()
            }
            if (bundle == null) {
                return null
            }
            if (bundle.getInt("code", -1) == 0) {
                val result = OaidResult()
                result.id = bundle.getString("id")
                return result
            }
            val message = bundle.getString("message")
            // A failure reply's "message" is logged only when it is non-empty.
            if (!TextUtils.isEmpty(message)) {
                (Logger.getInstance() as Logger).warn(1, null, message)
            }
            return null
        } catch (e: Exception) {
            (Logger.getInstance() as Logger).error(1, "getOaid failed", e)
            return null
        }
    }

    override fun isSupported(context: Context): Boolean {
        // True only for API levels above P (28), that is 29 and later.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }

    /**
     * With a null track config, variants 8, 9 and 13 return false, while variant 10 returns true
     * because its test is negated. Variant 13 checks bit 1 of the crash type: 3 gives true and 2
     * gives false.
     */
    fun isTrackEnabled(trackContext: TrackContext): Boolean {
        return when (variant) {
            8 -> trackContext.getTrackConfig() != null && trackContext.getTrackConfig()!!.isH5CollectEnable()
            9 -> trackContext.getTrackConfig() != null && trackContext.getTrackConfig()!!.isHandleLifeCycle()
            10 -> !(trackContext.getTrackConfig() != null && trackContext.getTrackConfig()!!.isPageMetaAnnotationEnable())
            13 -> trackContext.getTrackConfig() != null && (trackContext.getTrackConfig()!!.getTrackCrashType() and 1) != 0
            else -> {
                // The default branch needs all of these: a runtime, state mode 1, the auto-track
                // option, and bit 8 in the auto-track event type. For example, 12 and 8 equals 8,
                // which passes, while 7 and 8 equals 0, which fails.
                var enabled = false
                val runtime = trackContext.runtime
                if (runtime != null) {
                    val state = runtime.state
                    if (state.mode == 1 && state.options.isAutoTrackEnabled() && trackContext.getTrackConfig() != null
                        && (trackContext.getTrackConfig()!!.getAutoTrackEventType() and 8) != 0
                    ) {
                        enabled = true
                    }
                }
                enabled
            }
        }
    }

    /**
     * `iInterface` must be the proxy that `asInterface` returned for the same variant, because
     * each branch casts it to that proxy type. For 16–19 a null argument gives null. The last
     * branch casts to a non-null type, so it needs a non-null argument.
     */
    @Throws(RemoteException::class)
    override fun transactForId(iInterface: Any?): Any? {
        var result: Any? = null
        when (variant) {
            16 -> {
                val did = iInterface as AsusDidInterface?
                if (did != null) {
                    val proxy = did as AsusDidProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    try {
                        data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                        proxy.remote.transact(3, data, reply, 0)
                        // `readException` rethrows any exception the remote side wrote into the
                        // reply, before the string result is read.
                        reply.readException()
                        result = reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                }
            }
            17 -> {
                val msa = iInterface as BunMsaInterface?
                if (msa != null) {
                    val proxy = msa as BunMsaProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val id = try {
                        data.writeInterfaceToken("com.bun.lib.MsaIdInterface")
                        if (!proxy.remote.transact(1, data, reply, 0)) {
                            BunMsaConstants.ID
                        }
                        reply.readException()
                        reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    result = id
                }
            }
            18 -> {
                val openDevice = iInterface as OpenDeviceInterface?
                if (openDevice != null) {
                    val remote = (openDevice as OpenDeviceProxy).remote
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val id = try {
                        data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        remote.transact(1, data, reply, 0)
                        reply.readException()
                        reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    // A second transaction on the same remote uses new parcels, because the first
                    // pair has already been recycled. Any non-zero int counts as limited, and the
                    // id and the flag are returned together as a `Pair`.
                    val limitData = Parcel.obtain()
                    val limitReply = Parcel.obtain()
                    val limited = try {
                        limitData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        remote.transact(2, limitData, limitReply, 0)
                        limitReply.readException()
                        limitReply.readInt() != 0
                    } finally {
                        limitReply.recycle()
                        limitData.recycle()
                    }
                    result = Pair(id, limited)
                }
            }
            19 -> {
                val zui = iInterface as ZuiDeviceInterface?
                if (zui != null) {
                    val proxy = zui as ZuiDeviceProxy
                    val data = Parcel.obtain()
                    val reply = Parcel.obtain()
                    val id = try {
                        data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                        proxy.remote.transact(1, data, reply, 0)
                        reply.readException()
                        reply.readString()
                    } finally {
                        reply.recycle()
                        data.recycle()
                    }
                    result = id
                }
            }
            else -> {
                val proxy = iInterface as SamsungDeviceProxy
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                    proxy.remote.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            }
        }
        return result
    }

    /**
     * Reads an identifier for variants 12–22 and returns null for every other value. The bound
     * branches use a `BinderWaiter` as the connection and flag 1 (`BIND_AUTO_CREATE`). A
     * `RemoteException` or `InterruptedException` ends the branch with `s` still null.
     */
    override fun getIdentifier(context: Context): String? {
        var s: String? = null
        return when (variant) {
            12 -> {
                val intent = Intent("com.asus.msa.action.ACCESS_DID")
                intent.component = ComponentName(
                    "com.asus.msa.SupplementaryDID",
                    "com.asus.msa.SupplementaryDID.SupplementaryDIDService"
                )
                val connection = BinderWaiter()
                if (context.bindService(intent, connection, 1)) {
                    try {
                        // The number given to `IdentifierAdapter` picks how it reads the id from
                        // this binder; the value must match the service bound above.
                        s = IdentifierAdapter(connection.waitForBinder(), 1).readId()
                    } catch (e: RemoteException) {
                    } catch (e: InterruptedException) {
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            13 -> {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.coolpad.deviceidsupport",
                    "com.coolpad.deviceidsupport.DeviceIdService"
                )
                val connection = BinderWaiter()
                if (context.bindService(intent, connection, 1)) {
                    try {
                        val binder = connection.waitForBinder()
                        val packageName = context.packageName
                        val data = Parcel.obtain()
                        val reply = Parcel.obtain()
                        // Sends the caller's package name as the only argument after the token.
                        // The parcels are recycled before the outer `finally` unbinds.
                        s = try {
                            data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager")
                            data.writeString(packageName)
                            binder.transact(2, data, reply, 0)
                            reply.readException()
                            reply.readString()
                        } finally {
                            data.recycle()
                            reply.recycle()
                        }
                    } catch (e: RemoteException) {
                        // A return from a catch block still runs the `finally` unbind first. `s`
                        // is still null here because the assignment never finished.
                        return s
                    } catch (e: InterruptedException) {
                        return s
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            14 -> {
                try {
                    // A non-empty value in global settings is returned without binding. Errors
                    // reading the setting are ignored and the code falls back to the service.
                    s = Settings.Global.getString(context.contentResolver, "oaid")
                    if (!TextUtils.isEmpty(s)) {
                        return s
                    }
                } catch (e: Exception) {
                }
                val intent = Intent()
                intent.action = "com.hihonor.id.HnOaIdService"
                intent.setPackage("com.hihonor.id")
                val connection = BinderWaiter()
                if (context.bindService(intent, connection, 1)) {
                    try {
                        val honorBinder = HonorOaidBinder(connection.waitForBinder())
                        val queue = LinkedBlockingQueue<Any>()
                        val oaidCallback = OaidCallback()
                        // The callback is registered as a local binder under the callback
                        // descriptor. Its answer is delivered into `queue` for the polling thread
                        // to pick up.
                        oaidCallback.attachInterface(oaidCallback, "com.hihonor.cloudservice.oaid.IOAIDCallBack")
                        oaidCallback.queue = queue
                        honorBinder.requestOaid(oaidCallback)
                        // Waits at most 3 seconds and gets null on timeout. Unbinding follows in
                        // `finally`, so an answer that arrives late is not collected.
                        s = queue.poll(3L, TimeUnit.SECONDS) as String?
                    } catch (e: RemoteException) {
                        return s
                    } catch (e: InterruptedException) {
                        return s
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            15 -> {
                try {
                    // Uses the same check-settings-first pattern as variant 14, under another key.
                    // This branch catches `Throwable` rather than `Exception`.
                    s = Settings.Global.getString(context.contentResolver, "pps_oaid")
                    if (!TextUtils.isEmpty(s)) {
                        return s
                    }
                } catch (e: Throwable) {
                }
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.setPackage("com.huawei.hwid")
                val connection = BinderWaiter()
                if (context.bindService(intent, connection, 1)) {
                    try {
                        s = IdentifierAdapter(connection.waitForBinder(), 3).readId()
                    } catch (e: RemoteException) {
                        return s
                    } catch (e: InterruptedException) {
                        return s
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            16 -> {
                val intent = Intent()
                intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService")
                val connection = BinderWaiter()
                if (context.bindService(intent, connection, 1)) {
                    try {
                        s = IdentifierAdapter(connection.waitForBinder(), 4).readId()
                    } catch (e: InterruptedException) {
                    } catch (e: RemoteException) {
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            17 -> {
                var cursor: Cursor? = null
                try {
                    val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                    // Passes "oaid" as the selection argument with a null selection. The id is
                    // read from the first row's "value" column.
                    cursor = context.contentResolver.query(uri, null, null, arrayOf("oaid"), null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex("value")
                        // A missing column gives index -1 and leaves `s` null. On an empty cursor,
                        // `getString` throws, the exception is swallowed, and `s` stays null.
                        if (columnIndex >= 0) {
                            s = cursor.getString(columnIndex)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    // The cursor is closed in `finally`, and only if the query returned one and it
                    // is still open.
                    if (cursor != null && !cursor.isClosed) {
                        cursor.close()
                    }
                }
                s
            }
            18 -> {
                val uri = Uri.parse("content://cn.nubia.identity/identity")
                val client = context.contentResolver.acquireContentProviderClient(uri)
                val bundle: BaseBundle?
                if (client != null) {
                    bundle = try {
                        client.call("getOAID", null, null)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                        null
                    } finally {
                        client.close()
                    }
                } else {
                    bundle = null
                }
                // Unlike `getOaidResult`, a reply with code 0 but no "id" returns "" rather than
                // null. Any other code, or a missing bundle, returns `s`, which is null.
                if (bundle != null && bundle.getInt("code", -1) == 0) bundle.getString("id", "") else s
            }
            19 -> {
                val intent = Intent()
                intent.setClassName(
                    "com.samsung.android.deviceidservice",
                    "com.samsung.android.deviceidservice.DeviceIdService"
                )
                val connection = BinderWaiter()
                if (context.bindService(intent, connection, 1)) {
                    try {
                        s = IdentifierAdapter(connection.waitForBinder(), 6).readId()
                    } catch (e: InterruptedException) {
                    } catch (e: RemoteException) {
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            20 -> {
                var cursor: Cursor? = null
                try {
                    val uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID")
                    // Uses the same cursor handling as variant 17, but this query has no selection
                    // arguments.
                    cursor = context.contentResolver.query(uri, null, null, null, null)
                    if (cursor != null) {
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex("value")
                        if (columnIndex >= 0) {
                            s = cursor.getString(columnIndex)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    if (cursor != null && !cursor.isClosed) {
                        cursor.close()
                    }
                }
                s
            }
            21 -> {
                try {
                    // Loads the class by name, creates it with its no-argument constructor, and
                    // calls `getOAID(Context)`. Each listed reflection failure leaves `s` null.
                    val providerClass = Class.forName("com.android.id.impl.IdProviderImpl")
                    val instance = providerClass.newInstance()
                    val value = providerClass.getMethod("getOAID", Context::class.java).invoke(instance, context)
                    if (value != null) {
                        s = value as String
                    }
                } catch (e: IllegalAccessException) {
                } catch (e: InstantiationException) {
                } catch (e: NoSuchMethodException) {
                } catch (e: ClassNotFoundException) {
                } catch (e: InvocationTargetException) {
                }
                s
            }
            22 -> {
                val intent = Intent()
                intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaKlService")
                intent.action = "com.bun.msa.action.start.service"
                // The start intent carries the caller's package name and a run flag. A failure to
                // start the service is ignored, and binding to a second service in the same
                // package is still attempted.
                intent.putExtra("com.bun.msa.param.pkgname", context.packageName)
                intent.putExtra("com.bun.msa.param.runinset", true)
                try {
                    context.startService(intent)
                } catch (e: Exception) {
                }
                val connection = BinderWaiter()
                val bindIntent = Intent()
                bindIntent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService")
                bindIntent.action = "com.bun.msa.action.bindto.service"
                bindIntent.putExtra("com.bun.msa.param.pkgname", context.packageName)
                if (context.bindService(bindIntent, connection, 1)) {
                    try {
                        s = IdentifierAdapter(connection.waitForBinder(), 7).readId()
                    } catch (e: InterruptedException) {
                    } catch (e: RemoteException) {
                    } finally {
                        context.unbindService(connection)
                    }
                }
                s
            }
            else -> null
        }
    }

    /**
     * Always returns false, whatever the context.
     */
    override fun isTrackingLimited(context: Context?): Boolean {
        return false
    }

}
