/*
 * Gathers device identifiers for a logging library from many vendor sources, and the constructor's
 * variant picks the branch each method runs. For binder-based vendors, wrapBinder first turns a
 * raw IBinder into a vendor proxy. callService then sends Parcel transactions through that proxy's
 * remote binder and reads back a string or, for variant 5, a pair. getOaid instead reaches each
 * source directly: it binds a service, queries a content provider, or calls helpers whose state is
 * kept in static fields. reportError keeps its count in ServiceState, so the cap is shared by
 * every instance rather than held per object.
 */
package device.id

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Parcel
import android.text.TextUtils
import android.util.Pair
import apm.util.AppLogHelper
import apm.util.ErrorLogger
import com.apm.applog.AppLog
import com.apm.insight.ICommonParams
import com.apm.insight.d
import com.apm.insight.g_2
import http.HttpResponse
import http.RequestHandler
import logging.TaggedLogger
import meizu.MeizuOpenIdHelper
import msa.BunConstants
import msa.BunMsaInterface
import msa.BunMsaProxy
import oaid.DeviceIdSource
import oaid.IdProvider
import oaid.OaidResult
import oaid.OpenDeviceConstants
import oaid.OpenDeviceIdProxy
import oaid.OpenDeviceInterface
import provider.ParamsProvider
import reflection.ReflectiveIdHelper
import samsung.SamsungIdInterface
import samsung.SamsungIdProxyFactory
import service.ServiceConnectionHelper
import settings.LogSettings
import sorting.DeviceIdListener
import sorting.MessageHolder
import sorting.ServiceState
import vendor.AsusDidConstants
import vendor.AsusDidInterface
import vendor.AsusDidProxy
import vendor.SamsungDeviceIdConstants
import vendor.SamsungDeviceIdInterface
import vendor.SamsungDeviceIdProxy
import vendor.ZuiDeviceIdConstants
import vendor.ZuiDeviceIdInterface
import vendor.ZuiDeviceIdProxy
import vivo.VivoIdHelper
import vivo.VivoIdObserver

// Most methods dispatch on variant to pick the vendor-specific implementation.
open class DeviceIdProvider(val variant: Int) : RequestHandler, DeviceIdSource, IdProvider, ParamsProvider, ICommonParams, d, DeviceIdListener {
    /**
     * Variant 23 matches no explicit case in any when block, so every dispatching method takes its
     * else branch: Samsung deviceidservice wrapping in wrapBinder, isValidResult in callService,
     * and the reflective lookup in getOaid.
     */
    constructor() : this(23) {
        // The shared flag is written only on the first construction; later ones see it already
        // true and skip the write.
        if (!LogSettings.initialized) {
            LogSettings.initialized = true
        }
    }

    /**
     * The extra argument is dropped; only variant is kept.
     */
    constructor(variant: Int, extra: Int) : this(variant)

    companion object {
        // Reports an inner error, at most maxReports times.
        @JvmStatic
        fun reportError(message: String, error: Throwable) {
            // While g_2.a is null, nothing is reported and the counter is left unchanged.
            if (g_2.a != null) {
                // A maxReports of -1 means no cap has been set yet, so the first report fixes the
                // cap at 5.
                if (-1 == ServiceState.maxReports) {
                    ServiceState.maxReports = 5
                }
                // The counter grows before the enabled check, so disabled calls still use up the
                // budget: with a cap of 5, the sixth call does nothing, whether or not the earlier
                // five were sent.
                if (ServiceState.reportCount < ServiceState.maxReports) {
                    ServiceState.reportCount++
                    if (ServiceState.enabled) {
                        ServiceState.client().reportCustomErr(message, "INNER", error)
                    }
                }
            }
        }

        // A new TaggedLogger is built on each call; nothing caches loggers by tag.
        @JvmStatic
        fun createLogger(tag: String): TaggedLogger {
            return TaggedLogger(tag)
        }
    }

    /**
     * Asks the Nubia identity provider for an OAID through ContentProviderClient.call. It returns
     * an OaidResult only when the bundle's code is 0. A missing client, a null bundle, any other
     * code or any exception gives null.
     */
    override fun queryNubiaOaid(context: Context): OaidResult? {
        val result: OaidResult? = null
        val uri = Uri.parse("content://cn.nubia.identity/identity")
        try {
            val providerClient = context.contentResolver.acquireContentProviderClient(uri)

            if (providerClient == null) {
                return result
            }

            // The client is closed in finally, so it is released even when call throws; that
            // exception then reaches the outer catch.
            val bundle = try {
                providerClient.call("getOAID", null, null)
            } finally {
                providerClient.close()
            }

            if (bundle == null) {
                return result
            }

            // A bundle without a code key reads as -1 and takes the failure branch.
            if (bundle.getInt("code", -1) == 0) {
                val oaidResult = OaidResult()
                oaidResult.oaid = bundle.getString("id")
                return oaidResult
            } else {
                val msg = bundle.getString("message")
                return if (!TextUtils.isEmpty(msg)) {
                    null
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Turns a raw binder into a vendor interface object. queryLocalInterface returns a local
     * implementation when the binder lives in this process; otherwise a fresh proxy is built with
     * the binder as its remote. A null binder yields null. The object returned is what callService
     * expects as its service argument for the same variant.
     */
    override fun wrapBinder(binder: IBinder?): Any? {
        var result: Any? = null
        when (variant) {
            3 -> {
                AsusDidConstants.marker
                if (binder != null) {
                    result = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                    // The is-check also swaps in a proxy when the local object has an unexpected
                    // type.
                    if (result == null || result !is AsusDidInterface) {
                        result = AsusDidProxy()
                        result.remote = binder
                    }
                }
            }
            4 -> {
                BunConstants.marker
                if (binder != null) {
                    result = binder.queryLocalInterface("com.bun.lib.MsaIdInterface")
                    if (result == null || result !is BunMsaInterface) {
                        result = BunMsaProxy()
                        result.remote = binder
                    }
                }
            }
            5 -> {
                OpenDeviceConstants.marker
                if (binder != null) {
                    result = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    if (result == null || result !is OpenDeviceInterface) {
                        result = OpenDeviceIdProxy()
                        result.remote = binder
                    }
                }
            }
            6 -> {
                ZuiDeviceIdConstants.marker
                if (binder != null) {
                    result = binder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface")
                    if (result == null || result !is ZuiDeviceIdInterface) {
                        result = ZuiDeviceIdProxy()
                        result.remote = binder
                    }
                }
            }
            else -> {
                SamsungDeviceIdConstants.marker
                if (binder != null) {
                    result = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService")
                    if (result == null || result !is SamsungDeviceIdInterface) {
                        result = SamsungDeviceIdProxy()
                        result.remote = binder
                    }
                }
            }
        }
        return result
    }

    /**
     * Posts through AppLogHelper and wraps the returned text as a response whose status is always
     * 200. The body is the text's UTF-8 bytes, Kotlin's default for toByteArray.
     */
    override fun requestData(url: String, params: HashMap<*, *>?, body: ByteArray?): HttpResponse? {
        val temp = AppLogHelper.post(url, params, body)
        return HttpResponse(200, temp.toByteArray())
    }

    /**
     * Accepts null plus one type that depends on variant: NetworkInfo for variant 18, and String
     * for every other variant. For example, a String gives false under variant 18 but true under
     * variant 17.
     */
    fun isValidResult(value: Any?): Boolean {
        var result = false
        when (variant) {
            17 -> {
                if (value is String || value == null) {
                    result = true
                }
            }
            18 -> {
                if (value is NetworkInfo || value == null) {
                    result = true
                }
            }
            19 -> {
                if (value is String || value == null) {
                    result = true
                }
            }
            else -> {
                if (value is String || value == null) {
                    result = true
                }
            }
        }
        return result
    }

    /**
     * The base answer is true for any value; subclasses can override it because the method is
     * open.
     */
    open fun isSupported(value: String): Boolean {
        return true
    }

    /**
     * A new empty map is returned on each call, so a caller that fills it does not affect later
     * calls.
     */
    override fun getCommonParams(): Map<Any?, Any?> {
        return HashMap()
    }

    /**
     * Looks up the AppLog instance by the key from g_2.c().E() and returns its did. When no
     * instance exists, it falls back to an empty string.
     */
    override fun getDeviceId(): String {
        val appLog = AppLog.getInstance(g_2.c().E())

        if (appLog != null) {
            return appLog.did
        }

        return ""
    }

    /**
     * Patch info, plugin info and session id are not supplied; callers receive null for each, and
     * 0 for the user id.
     */
    override fun getPatchInfo(): List<Any?>? {
        return null
    }

    override fun getPluginInfo(): Map<Any?, Any?>? {
        return null
    }

    override fun getSessionId(): String? {
        return null
    }

    override fun getUserId(): Long {
        return 0
    }

    /**
     * Makes one blocking binder call on the proxy that wrapBinder built for the same variant. The
     * service must be that variant's proxy type, and its remote must be set, or the cast or the !!
     * throws. Variants 17, 18, 19 and any unlisted variant make no binder call and return
     * isValidResult's Boolean instead.
     */
    override fun callService(service: Any?): Any? {
        var result: Any? = null
        when (variant) {
            3 -> {
                if (service != null) {
                    val receiver = service as AsusDidProxy
                    // Parcels are taken from the pool and recycled in finally, so a failed
                    // transact still gives them back.
                    val mData = Parcel.obtain()
                    val mReply = Parcel.obtain()
                    try {
                        // The interface token is the same descriptor string wrapBinder used for
                        // this variant, and it is written before any other data.
                        mData.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface")
                        // Flags 0 make a two-way call that waits for the reply.
                        receiver.remote!!.transact(3, mData, mReply, 0)
                        // readException rethrows any exception the remote side wrote into the
                        // reply before the string is read.
                        mReply.readException()
                        result = mReply.readString()
                    } finally {
                        mReply.recycle()
                        mData.recycle()
                    }
                }
            }
            4 -> {
                if (service != null) {
                    val receiver = service as BunMsaProxy
                    val mData = Parcel.obtain()
                    val mReply = Parcel.obtain()
                    try {
                        mData.writeInterfaceToken("com.bun.lib.MsaIdInterface")
                        receiver.remote!!.transact(3, mData, mReply, 0)
                        mReply.readException()
                        result = mReply.readString()
                    } finally {
                        mReply.recycle()
                        mData.recycle()
                    }
                }
            }
            // Makes two transactions in sequence, each on its own fresh parcels. Code 1 yields a
            // string and code 2 an int, where any non-zero value becomes true. The result pairs
            // them; for example, a reply int of 1 gives Pair(id, true).
            5 -> {
                if (service != null) {
                    val receiver = service as OpenDeviceIdProxy
                    var oaid: String? = null
                    var isLimited = false
                    val mData = Parcel.obtain()
                    val mReply = Parcel.obtain()
                    try {
                        mData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        receiver.remote!!.transact(1, mData, mReply, 0)
                        mReply.readException()
                        oaid = mReply.readString()
                    } finally {
                        mReply.recycle()
                        mData.recycle()
                    }
                    val mData2 = Parcel.obtain()
                    val mReply2 = Parcel.obtain()
                    try {
                        mData2.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        receiver.remote!!.transact(2, mData2, mReply2, 0)
                        mReply2.readException()
                        isLimited = mReply2.readInt() != 0
                    } finally {
                        mReply2.recycle()
                        mData2.recycle()
                    }
                    result = Pair(oaid, isLimited)
                }
            }
            6 -> {
                if (service != null) {
                    val receiver = service as ZuiDeviceIdProxy
                    val mData = Parcel.obtain()
                    val mReply = Parcel.obtain()
                    try {
                        mData.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface")
                        receiver.remote!!.transact(1, mData, mReply, 0)
                        mReply.readException()
                        result = mReply.readString()
                    } finally {
                        mReply.recycle()
                        mData.recycle()
                    }
                }
            }
            // wrapBinder builds this proxy through its else branch. Unlike the other binder
            // variants there is no null guard, so a null service throws at the non-null cast
            // instead of yielding null.
            8 -> {
                val receiver = service as SamsungDeviceIdProxy
                val mData = Parcel.obtain()
                val mReply = Parcel.obtain()
                try {
                    mData.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService")
                    receiver.remote!!.transact(1, mData, mReply, 0)
                    mReply.readException()
                    result = mReply.readString()
                } finally {
                    mReply.recycle()
                    mData.recycle()
                }
            }
            17 -> result = isValidResult(service)
            18 -> result = isValidResult(service)
            19 -> result = isValidResult(service)
            else -> result = isValidResult(service)
        }
        return result
    }

    /**
     * Only the SDK level is checked; neither the context nor variant is used. SDK 29 or higher
     * returns true, and 28 returns false.
     */
    override fun isAndroidQPlus(context: Context?): Boolean {
        var result = false
        when (variant) {
            else -> {
                result = Build.VERSION.SDK_INT > 28
            }
        }
        return result
    }

    /**
     * Fetches an OAID directly from the source that variant chooses, returning null when that
     * source is absent, unsupported or failing. Branches 9, 10, 12 and the default catch their own
     * exceptions. Branches 11 and 13 let exceptions from their queries reach the caller.
     */
    override fun getOaid(context: Context): String? {
        var result: String? = null
        when (variant) {
            9 -> {
                val conn = ServiceConnectionHelper()
                val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
                intent.`package` = "com.huawei.hwid"
                // BIND_AUTO_CREATE starts the service if needed. When bindService returns false
                // nothing was bound, so the method returns null without unbinding.
                val bound = context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
                if (!bound) {
                    return result
                }
                try {
                    // The transaction runs on the binder the connection helper hands back. Any
                    // failure is swallowed and leaves null.
                    val iBinder = conn.getBinder()
                    var mUdid: String? = null
                    val mData = Parcel.obtain()
                    val mReply = Parcel.obtain()
                    try {
                        mData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                        iBinder.transact(1, mData, mReply, 0)
                        mReply.readException()
                        mUdid = mReply.readString()
                    } finally {
                        mReply.recycle()
                        mData.recycle()
                    }
                    result = mUdid
                } catch (e: Exception) {
                } finally {
                    // Unbinding in finally releases the connection after both success and failure.
                    context.unbindService(conn)
                }
            }
            10 -> {
                var currentApplication: Context? = null
                try {
                    // The reflected currentApplication method is looked up once and stored in
                    // ErrorLogger, so later calls reuse it.
                    if (ErrorLogger.currentApplicationMethod == null) {
                        ErrorLogger.currentApplicationMethod = Class.forName("android.app.ActivityThread").getMethod("currentApplication", *arrayOfNulls<Class<*>?>(0))
                        ErrorLogger.currentApplicationMethod!!.isAccessible = true
                    }
                    currentApplication = ErrorLogger.currentApplicationMethod!!.invoke(null) as Context?
                } catch (e: Exception) {
                    // A reflection failure leaves currentApplication null, which skips the whole
                    // Meizu path.
                    e.toString()
                }
                if (currentApplication != null) {
                    // The first support check uses the current application; the queries after it
                    // use the application context of the passed context.
                    if (MeizuOpenIdHelper.getInstance().isSupported(currentApplication, false)) {
                        val helper = MeizuOpenIdHelper.getInstance()
                        val openService = context.applicationContext
                        val cache = helper.openId
                        // A null cache yields null. A cache whose expireTime is still ahead of the
                        // clock is returned without a query: an expireTime of 5000 at time 4000
                        // returns the cached value.
                        if (cache != null) {
                            if (cache.expireTime > System.currentTimeMillis()) {
                                result = cache.value
                            } else if (helper.isSupported(openService, true)) {
                                val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
                                var cursor: Cursor? = null
                                try {
                                    // The cache's name is passed as the selection argument. The
                                    // parsed answer overwrites the cached value and expiry even
                                    // when its code is not 1000.
                                    cursor = openService.contentResolver.query(uri, null, null, arrayOf(cache.name), null)
                                    if (cursor != null) {
                                        val openIdResult = MeizuOpenIdHelper.parse(cursor)
                                        result = openIdResult.value
                                        cache.value = result
                                        cache.expireTime = openIdResult.expireTime
                                        // Any code other than 1000 resets the helper's support
                                        // state and checks it again, but the value just read is
                                        // still returned.
                                        if (openIdResult.code != 1000) {
                                            helper.resetSupport(openService)
                                            if (!helper.isSupported(openService, false)) {
                                                val isSupported = helper.isSupported(openService, true)
                                                val temp = "not support, forceQuery isSupported: " + isSupported
                                            }
                                        }
                                    } else {
                                        var isSupported = helper.isSupported(openService, false)
                                        if (isSupported) {
                                            isSupported = helper.isSupported(openService, true)
                                            val temp = "forceQuery isSupported : " + isSupported
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.message
                                } finally {
                                    // The cursor is closed in finally, whether parsing succeeded
                                    // or threw.
                                    cursor?.close()
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                // Only the first row of the Nubia provider is read; an empty cursor or a null
                // cursor leaves null.
                val nubia_uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
                val cursor = context.contentResolver.query(nubia_uri, null, null, null, null)
                if (cursor != null) {
                    try {
                        if (cursor.moveToNext()) {
                            result = cursor.getString(cursor.getColumnIndex("device_ids_grndid"))
                        }
                    } finally {
                        // The cursor is closed in finally even when reading throws.
                        cursor.close()
                    }
                }
            }
            12 -> {
                // Binds Samsung's DeviceIdService by explicit class name. When binding succeeds,
                // the binder is wrapped by SamsungIdProxyFactory and asked for the OAID. Any
                // exception yields null, and the service is unbound in finally.
                var conn = ServiceConnectionHelper(null)
                val intent = Intent()
                intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService")
                val support = context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
                if (support) {
                    try {
                        result = ((SamsungIdProxyFactory.asInterface(conn.getBinder())) as SamsungIdInterface).getOAID()
                    } catch (e: Exception) {
                    } finally {
                        context.unbindService(conn)
                    }
                }
            }
            13 -> {
                // getInstance runs before supported is read so that VivoIdHelper's static state is
                // set up for the context; the inner check reads that same state again.
                VivoIdHelper.getInstance(context)
                if (VivoIdHelper.supported) {
                    VivoIdHelper.getInstance(context)
                    if (VivoIdHelper.supported) {
                        // A cached oaid is returned as it is. Otherwise query runs, and an
                        // observer is registered on the Vivo OAID URI with notifyForDescendants
                        // true, so later changes notify VivoIdObserver.
                        if (VivoIdHelper.oaid != null) {
                            result = VivoIdHelper.oaid
                        } else {
                            VivoIdHelper.query(0, null)

                            // The null check keeps the observer from being registered more than
                            // once.
                            if (VivoIdHelper.observer == null) {
                                VivoIdHelper.observer = VivoIdObserver(VivoIdHelper.instance, 0)
                                VivoIdHelper.context!!.contentResolver.registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, VivoIdHelper.observer!!)
                            }
                            // oaid is read again after query, so it holds whatever query stored
                            // there, which may still be null.
                            result = VivoIdHelper.oaid
                        }
                    }
                }
            }
            else -> {
                // Calls a reflected method on ReflectiveIdHelper's provider, passing the context.
                // An unset class, provider or method leaves null, as does a null return. A
                // non-String value fails the cast inside the try and also yields null.
                if (ReflectiveIdHelper.providerClass != null) {
                    if (ReflectiveIdHelper.provider != null) {
                        if (ReflectiveIdHelper.oaidMethod != null) {
                            try {
                                val value = ReflectiveIdHelper.oaidMethod!!.invoke(ReflectiveIdHelper.provider, context)
                                if (value != null) {
                                    result = value as String
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    // True when the holder's message carries the given callback, or when neither has one.
    override fun isSameCallback(first: Any?, second: Any?): Boolean {
        // Both arguments are cast first, so a wrong type throws instead of returning false. A null
        // runnable with a holder whose message has a callback returns false. A runnable equal to
        // the message's callback returns true. A runnable with a null holder returns false.
        val holder = first as MessageHolder?
        val runnable = second as Runnable?
        if (runnable == null) {
            if (holder == null) {
                return true
            }
            val message = holder.message
            if (message == null || message.callback == null) {
                return true
            }
        } else if (holder != null) {
            val message = holder.message
            if (message != null && runnable.equals(message.callback)) {
                return true
            }
        }
        return false
    }
}
