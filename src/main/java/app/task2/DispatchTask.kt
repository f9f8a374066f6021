/*
 * Runs one of many unrelated jobs from a single Runnable. run() switches on taskType and casts
 * payload to the type that job needs, so a mismatched type and payload fails with
 * ClassCastException only when the task runs. The three secondary constructors fix the type for
 * NetworkConfig (18), ProxyReader (27) and DispatchTask (4); other pairings go through the primary
 * constructor. drainQueueAtFront and drainQueueAtTime serve types 14 and 25, flushing messages
 * buffered in a PraiseErrorLogger or MessageQueue to its handler. Several branches post this task
 * or a related runnable again, so one instance can run repeatedly.
 */
package app.task2

import app.config.RxConsumer
import app.debug.DebugLog
import app.oaid.ErrorConsumer
import app.oaid.OaidInfo
import app.oaid.OaidResult
import app.oaid.OaidResultWithSource
import app.util2.ActivityHolder
import app.util2.FileCleaner
import app.util2.FileUtils
import app.util2.NetworkConfig
import app.util2.OaidManager
import app.util2.ScheduleHolder
import app.util2.StorageConfig
import app.ticker.DelayedMessage
import app.ticker.MessageQueue
import app.ticker.TimeEventListener
import app.ticker.TimerHolder
import app.ticker.TimerHolder2
import sorting.DramaDetailCompanion
import sorting.MessageHolder
import sorting.PraiseErrorLogger
import sorting.TaskScheduler
import apm.util.AppLogHelper
import apm.util.ErrorLogger
import apm.util.TrackInfoHelper
import app.util.CommonUtils
import app.callback.ObjectUtil
import app.runner.TaskRunnable
import device.id.DeviceIdProvider
import app.engine.LaunchSession
import app.engine.TaskContext
import app.registry.ProviderRegistry
import app.crashguard.RetryTask
import app.monitor.AsyncRunner
import app.monitor.PathCleanupTask
import app.monitor.ThrottleTask
import app.deferred.DeferredTask
import app.deferred.TaskLogger
import app.crashdata.CrashBody
import app.assembly.DownloadTask
import app.logger.Logger
import app.oaidresult.SourcedOaidResult
import app.schedule.ScheduleRunner
import app.cachehook.CacheHook
import app.proxycache.CacheSource
import app.proxycache.ProxyReader
import app.cachefile.CacheFile
import app.batch.BatchRegistry
import app.batchitem.BatchEntry
import app.picker.PickerConfig
import com.apm.insight.Npth
import com.apm.insight.CrashType
import com.apm.insight.nativecrash.NativeImpl
import com.apm.applog.AppLog
import com.bytedance.applog.IOaidObserver
import com.danikula.videocache.InterruptedProxyCacheException
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

import android.app.Activity
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair

import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that performs one of several tasks on [payload], chosen by [taskType].
 */
class DispatchTask(payload: Any?, type: Int) : Runnable {
    /**
     * Chooses the branch in run() and in the two drain methods. It is mutable, so callers can
     * retarget an instance after construction. Values 0 to 28 have their own branches, and any
     * other value falls to the final else.
     */
    @JvmField
    var taskType: Int

    /**
     * The object the selected branch casts and works on. Its required class depends entirely on
     * taskType; for example, 14 needs a PraiseErrorLogger and 25 a MessageQueue.
     */
    @JvmField
    val payload: Any?

    constructor(payload: NetworkConfig) : this(payload, 18)
    /**
     * Type 27 copies the reader's source into its cache on whatever thread runs this task.
     */
    constructor(payload: ProxyReader) : this(payload, 27)
    /**
     * Type 4 runs the wrapped task as a plain Runnable and prints any Exception, so the exception
     * does not reach the caller's thread. Type 1 also wraps a DispatchTask but is built through
     * the primary constructor.
     */
    constructor(payload: DispatchTask) : this(payload, 4)

    /**
     * Both secondary constructors and direct primary calls end here, so taskType and payload are
     * always set together before run() can be called.
     */
    init {
        this.taskType = type
        this.payload = payload
    }

    /**
     * Re-sends each buffered timed message at its stored uptimeMillis. With type 14 the payload is
     * a PraiseErrorLogger and each send is wrapped, so one failing message does not stop the
     * drain. Any other type treats the payload as a MessageQueue and lets exceptions propagate. In
     * both cases a message is polled even when the handler is null, and it is then not sent.
     */
    fun drainQueueAtTime() {
        when (taskType) {
            14 -> {
                val mWarningLogger = payload as PraiseErrorLogger
                while (!mWarningLogger.timedMessages.isEmpty()) {
                    val poll: MessageHolder = mWarningLogger.timedMessages.poll() as MessageHolder
                    if (mWarningLogger.handler != null) {
                        try {
                            // sendMessageAtTime uses the uptime clock, so a stored time already in
                            // the past is delivered as soon as the looper reaches it.
                            mWarningLogger.handler.sendMessageAtTime(poll.message, poll.uptimeMillis)
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }

            else -> {
                val mPendingDurationLogger = payload as MessageQueue
                while (!mPendingDurationLogger.timedMessages.isEmpty()) {
                    val poll2: DelayedMessage = mPendingDurationLogger.timedMessages.poll() as DelayedMessage
                    if (mPendingDurationLogger.handler != null) {
                        mPendingDurationLogger.handler.sendMessageAtTime(poll2.message, poll2.uptimeMillis)
                    }
                }
            }
        }
    }

    /**
     * The loop condition requires a non-null handler, so with no handler the front queue is left
     * intact for a later drain, unlike the timed queue. Each message is placed at the front in
     * poll order, which reverses them: if A is polled and then B, B ends up ahead of A.
     */
    fun drainQueueAtFront() {
        when (taskType) {
            14 -> {
                val mWarningLogger = payload as PraiseErrorLogger
                while (!mWarningLogger.frontMessages.isEmpty() && mWarningLogger.handler != null) {
                    if (mWarningLogger.handler != null) {
                        try {
                            // For type 14 the poll and cast sit inside the try, so a bad element
                            // is discarded and the loop moves on to the next one.
                            val poll: Message = mWarningLogger.frontMessages.poll() as Message
                            mWarningLogger.handler.sendMessageAtFrontOfQueue(poll)
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }

            else -> {
                val mPendingDurationLogger = payload as MessageQueue
                while (!mPendingDurationLogger.frontMessages.isEmpty() && mPendingDurationLogger.handler != null) {
                    if (mPendingDurationLogger.handler != null) {
                        val poll2: Message = mPendingDurationLogger.frontMessages.poll() as Message
                        mPendingDurationLogger.handler.sendMessageAtFrontOfQueue(poll2)
                    }
                }
            }
        }
    }

    /**
     * Each branch below assumes the payload class named in its cast. Branches 14 and 25 delegate
     * to the drain methods, which branch on taskType again.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                ((payload as ActionHolder).action as PendingAction).perform()
            }

            // Type 1 is posted by type 2 with the type-2 task as payload. It reaches through that
            // task to its TaskContext and calls onDidReady with the context's own didCallback.
            1 -> {
                with(payload as DispatchTask) {
                    (this.payload as TaskContext).onDidReady(
                        (this.payload as TaskContext).didCallback
                    )
                }
            }

            // Builds a launch event for the AppLog instance registered under the configured appId.
            // If no instance exists, context stays null and nothing is saved or posted.
            2 -> {
                var context: RxConsumer? = null
                try {
                    val apiHelper = AppLog.getInstance((payload as TaskContext).config.appId())
                    if (apiHelper != null) {
                        payload.session.apply {
                            try {
                                // Each run creates a fresh random session id. hasProvider records
                                // whether ProviderRegistry has a provider at this moment. A
                                // failure here is only printed, and the event is still built.
                                sessionId = UUID.randomUUID().toString()

                                hasProvider = null != ProviderRegistry.provider
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        context = RxConsumer()
                        context.apply {
                            sid = payload.session.sessionId
                            // The event takes the new session id, a fixed event index of 10001,
                            // the current wall-clock time and app, user and A/B identifiers copied
                            // from the AppLog instance.
                            eventIndex = 10001L
                            setTimestamp(System.currentTimeMillis())
                            appVersion = payload.config.appVersion()
                            versionCode = payload.config.versionCode()
                            tag = LaunchSession.defaultTag
                            userUniqueId = apiHelper.userUniqueID
                            ssid = apiHelper.ssid
                            abSdkVersion = apiHelper.abSdkVersion
                            state = 0
                            DebugLog.log("Engine create Launch sid = $sid", null)
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // The event is saved as a one-element list before the device id is checked, so it
                // is stored even when the follow-up is not posted.
                if (context != null) {
                    try {
                        ArrayList<RxConsumer?>().also {
                            it.add(context)
                        }.let {
                            (payload as TaskContext).eventStore().saveEvents(it)
                        }
                        // Reads "bd_did" from the config header, defaulting to an empty string. A
                        // type-1 task wrapping this one is posted only when that value is
                        // non-empty and a handler exists.
                        val string = (payload as TaskContext).config.header.optString(
                            "bd_did", ""
                        )
                        if ((payload as TaskContext).handler != null && !TextUtils.isEmpty(string)) {
                            (payload as TaskContext).handler.post(
                                DispatchTask(this, 1)
                            )
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }

            3 -> {
                // Deletes legacy device id files from every known directory.
                try {
                    // The outer try covers a payload cast failure. The inner try per file means
                    // one failing delete does not stop the remaining files or directories.
                    for (i in 0 until (payload as PathCleanupTask).paths.size) {
                        // The six base names each get ".dat" appended after the directory path and
                        // File.separator. 0..5 below is inclusive, so all six names are visited.
                        val fileNames = arrayOf<String?>(
                            "openudid",
                            "clientudid",
                            "serial_number",
                            "sim_serial_number",
                            "udid",
                            "device_id"
                        )
                        for (i2 in 0..5) {
                            val fileName = fileNames[i2]
                            try {
                                val dirPath = payload.paths[i] as String
                                // Empty directory entries are skipped. A missing file is not an
                                // error, because exists() is checked before delete().
                                if (!TextUtils.isEmpty(dirPath)) {
                                    val path = ErrorLogger.pathBuilder(dirPath).append(File.separator).append(
                                        fileName
                                    ).append(".dat").toString()
                                    val oldIds: File = File(path)
                                    if (oldIds.exists()) {
                                        oldIds.delete()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            4 -> {
                try {
                    (payload as Runnable).run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5 -> {
                // Refreshes the OAID under the consumer's lock. The cached value is published
                // first, then the provider is queried, then a new record is persisted and
                // published.
                val errorConsumer = payload as ErrorConsumer
                val stateStore = errorConsumer.store
                val lock = errorConsumer.lock
                try {
                    lock.lock()
                    val oaidInfo = stateStore.read()
                    oaidInfo.toString()
                    // Publishing the stored id before the fetch gives readers the previous value
                    // while the provider call is in progress.
                    if (oaidInfo != null) {
                        ErrorConsumer.oaidId = oaidInfo.id
                        errorConsumer.oaidSummary = oaidInfo.summary()
                    }
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    // With no provider, result is null, the pair holds two nulls and nothing is
                    // persisted. The previously published values stay in place.
                    val result: OaidResult? = errorConsumer.provider?.fetch(
                        errorConsumer.context
                    )
                    var second: Boolean? = null
                    var first: String? = null
                    if (result != null) {
                        first = result.id
                        second = result.limitTracking
                        // source is overwritten only when the result carries one. Otherwise the
                        // value from an earlier run is written into the new record.
                        if (result is OaidResultWithSource) {
                            errorConsumer.source = (result as OaidResultWithSource)
                                .source
                        }
                    }
                    val pair: Pair<String?, Boolean?> = Pair<String?, Boolean?>(
                        first,
                        second
                    )
                    // Measured with elapsedRealtime, so the fetch duration in milliseconds is
                    // unaffected by wall-clock changes during the call.
                    val fetchDuration = SystemClock.elapsedRealtime() - elapsedRealtime
                    var oaidInfo2: OaidInfo? = null
                    var sessionId: String? = null
                    var startTimes = -1

                    // Only a non-null id produces a new record, so a failed fetch never overwrites
                    // the stored one.
                    if (pair.first != null) {
                        if (oaidInfo != null) {
                            sessionId = oaidInfo.sessionId
                            // The request count carries forward by one: a stored count of 4
                            // becomes 5. With no stored record startTimes stays -1, and the clamp
                            // below turns it into 1.
                            startTimes = oaidInfo.requestCount.toInt() + 1
                        }
                        // The stored session id is reused across fetches. A fresh UUID is created
                        // only when there is no stored record or its id is empty.
                        if (TextUtils.isEmpty(sessionId)) {
                            sessionId = UUID.randomUUID().toString()
                        }
                        if (startTimes <= 0) {
                            startTimes = 1
                        }
                        oaidInfo2 = OaidInfo(
                            pair.first!!,
                            sessionId,
                            pair.second,
                            fetchDuration,
                            System.currentTimeMillis(),
                            startTimes,
                            errorConsumer.source,
                            0
                        )
                        // Persisted as JSON under "oaid" with apply(), which writes
                        // asynchronously. The record's last argument is 0 here and 1 in type 19.
                        stateStore.prefs.edit().putString("oaid", oaidInfo2.toJson().toString())
                            .apply()
                    }
                    if (oaidInfo2 != null) {
                        ErrorConsumer.oaidId = oaidInfo2.id
                        errorConsumer.oaidSummary = oaidInfo2.summary()
                    }
                    oaidInfo2.toString()
                } catch (t: Throwable) {
                    // The lock is released before observers are checked and before the throwable
                    // is rethrown, so a failure does not leave it held.
                    lock.unlock()
                    val observers = ErrorConsumer.observers()
                    if (observers != null && observers.size > 0) {
                        ObjectUtil.inspect(observers[0])
                        throw NullPointerException()
                    }
                    throw t
                }
                lock.unlock()
                val observers2 = ErrorConsumer.observers()
                if (observers2 != null && observers2.size > 0) {
                    ObjectUtil.inspect(observers2[0])
                    throw NullPointerException()
                }
            }

            6 -> {
                try {
                    // Exceptions from the deferred task go to TaskLogger instead of the running
                    // thread.
                    DeferredTask.runTask(payload as DeferredTask)
                } catch (ex: Exception) {
                    TaskLogger.logError(ex)
                }
            }

            7 -> {
                (payload as com.alipay.sdk.m.x.d).a.finish()
            }

            8 -> {
                // Any Throwable from the runner, errors included, is reported under the
                // "NPTH_CATCH" tag and goes no further.
                try {
                    (payload as AsyncRunner).execute()
                } catch (ex: Throwable) {
                    DeviceIdProvider.reportError("NPTH_CATCH", ex)
                }
            }

            9 -> {
                // A periodic check: once stopped is set, the branch does nothing and the 500 ms
                // repost below stops, which ends the cycle.
                val throttleTask = payload as ThrottleTask
                if (!throttleTask.stopped) {
                    val mExceptionHandler = throttleTask.runner
                    // The empty synchronized block makes this thread wait until any current holder
                    // of the runner's lock releases it before checkTask runs.
                    synchronized(mExceptionHandler.lock) {}
                    mExceptionHandler.checkTask.run()
                    ThrottleTask.lastTick = SystemClock.uptimeMillis()
                    val scheduler: PraiseErrorLogger
                    val task: ThrottleTask
                    if (AppLogHelper.isStartupTimeout()) {
                        scheduler = TaskScheduler.instance()
                        task = payload as ThrottleTask
                    } else {
                        scheduler = TaskScheduler.instance()
                        task = payload as ThrottleTask
                    }
                    // The next tick is scheduled 500 ms after this one's work, not at a fixed
                    // rate, so time spent in checkTask delays every later tick.
                    scheduler.postDelayed(task.tickRunnable, 500L)
                    val lastTick = ThrottleTask.lastTick
                    // Writes the wall-clock time to the track file at most once per 30 s of
                    // uptime. With lastTrackTime 10000, a tick at 39999 skips and a tick at 40000
                    // writes. lastTrackTime is updated before the write, so a failed write is not
                    // retried until the next 30 s window.
                    if (lastTick - TrackInfoHelper.lastTrackTime >= 30000L) {
                        TrackInfoHelper.lastTrackTime = lastTick
                        try {
                            FileUtils.writeText(
                                TrackInfoHelper.getTrackFile(),
                                System.currentTimeMillis().toString(),
                                false
                            )
                        } catch (ignored: IOException) {
                        }
                    }
                }
            }

            10 -> {
                // Limits the handler recheck to three attempts, 30 s apart. The count goes 0, 1,
                // 2, 3, and a fourth run only logs the debug message and posts nothing.
                val retryTask = payload as RetryTask
                CommonUtils.logDebugMessage("Recheck uncaught exception handler.")
                if (retryTask.retryCount < 3) {
                    retryTask.retryCount++
                    retryTask.checkHandler()
                    TaskScheduler.instance().postDelayed(retryTask.recheckTask, 30000L)
                }
            }

            11 -> {
                try {
                    val appContext = com.apm.insight.g_2.a
                    // The payload throwable is wrapped in a crash body stamped with the current
                    // time and marked "userdefine" = 1, then assembled as a CUSTOM_JAVA crash.
                    val crashBody = CrashBody.create(
                        System.currentTimeMillis(),
                        appContext,
                        payload as Throwable
                    )
                    crashBody.put("userdefine", 1)
                    val assembled = DownloadTask.instance().assemble(
                        CrashType.CUSTOM_JAVA,
                        crashBody
                    )
                    val collector = com.apm.insight.k.i_2.a()
                    val jsonObject = assembled.json
                    // A null or empty assembled JSON posts nothing. Any failure in this branch is
                    // swallowed.
                    if (jsonObject != null && jsonObject.length() != 0) {
                        TaskScheduler.instance().post(TaskRunnable(collector, jsonObject, 6))
                    }
                } catch (ignored: Throwable) {
                }
            }

            12 -> {
                // While uploads are stopped the branch does nothing, so the 30 s repost below is
                // skipped as well and the cycle ends.
                if (!Npth.isStopUpload()) {
                    if (!com.apm.insight.k.n_2.e.isEmpty()) {
                        if (DramaDetailCompanion.initialized) {
                            com.apm.insight.k.n_2.e()
                        }
                    }
                    with(payload as com.apm.insight.k.n_2) {
                        d()
                        this.a.postDelayed(this.c, 30000L)
                    }
                }
            }

            13 -> {
                // The flag is set before the native call, so it reads true even if that call
                // throws.
                DramaDetailCompanion.nativeStarted = true
                NativeImpl.x()
            }

            14 -> {
                // Front-of-queue messages are flushed before the timed ones, and the drain methods
                // treat the payload as a PraiseErrorLogger for this type.
                drainQueueAtFront()
                drainQueueAtTime()
            }

            15 -> {
                val runner = payload as com.bumptech.glide.p_2
                runner.c.d(runner)
            }

            16 -> {
                val engineQueue = payload as com.bumptech.glide.load.engine.b
                while (true) {
                    try {
                        engineQueue.b(
                            engineQueue.d.remove() as com.bumptech.glide.load.engine.a_2
                        )
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            // The cast to a Kotlin function type is unchecked. A payload of another function shape
            // fails only at invoke.
            17 -> {
                (payload as (() -> Unit)).invoke()
            }

            18 -> {
                // Flushes only when a config can be obtained, meaning "getConfig" is not blocked,
                // sending is not disabled, and the "enter_background_not_send" preference is
                // false. A missing preference counts as false.
                val networkConfig = payload as NetworkConfig
                var storageConfig: StorageConfig? = null
                if (!networkConfig.isBlocked("getConfig")) {
                    storageConfig = networkConfig.configHolder.config
                }
                if (storageConfig != null && !storageConfig.sendDisabled &&
                    !storageConfig.prefs.getBoolean("enter_background_not_send", false)
                ) {
                    (payload as NetworkConfig).flush()
                }
            }

            19 -> {
                // Follows the same refresh as type 5, using query() and SourcedOaidResult, with
                // log lines at each stage. The finally block always unlocks and notifies, whether
                // the refresh succeeded or failed.
                val oaidManager = payload as OaidManager
                val stateStore2 = oaidManager.store
                val lock2 = oaidManager.lock
                (Logger.get() as Logger).log(
                    1,
                    null,
                    "Oaid#initOaid"
                )
                try {
                    lock2.lock()
                    (Logger.get() as Logger).log(
                        1,
                        null,
                        "Oaid#initOaid exec"
                    )
                    // The stored record is published before the provider is queried, so
                    // OaidManager.id holds the cached value during the call.
                    var oaidInfo3: OaidInfo? = stateStore2.readModel()
                    (Logger.get() as Logger).log(
                        1,
                        null,
                        "Oaid#initOaid fetch={}",
                        oaidInfo3
                    )
                    if (oaidInfo3 != null) {
                        OaidManager.id = oaidInfo3.id
                        OaidManager.summary = oaidInfo3.summary()
                    }
                    val elapsedRealtime2 = SystemClock.elapsedRealtime()
                    val result2: OaidResult? = oaidManager.provider?.query(
                        oaidManager.context
                    )
                    var startTimes2 = -1
                    var sessionId2: String? = null
                    var second2: Boolean? = null
                    var first2: String? = null
                    if (result2 != null) {
                        first2 = result2.id
                        second2 = result2.limitTracking
                        if (result2 is SourcedOaidResult) {
                            oaidManager.source = (result2 as SourcedOaidResult).source
                        }
                    }
                    val pair2: Pair<String?, Boolean?> = Pair<String?, Boolean?>(
                        first2,
                        second2
                    )
                    val fetchDuration2 = SystemClock.elapsedRealtime() - elapsedRealtime2
                    var oaidInfo4: OaidInfo? = null
                    if (pair2.first != null) {
                        if (oaidInfo3 != null) {
                            sessionId2 = oaidInfo3.sessionId
                            // The stored count of 2 becomes 3. With no stored record, startTimes2
                            // stays -1 and is clamped to 1 below.
                            startTimes2 = oaidInfo3.requestCount.toInt() + 1
                        }
                        if (TextUtils.isEmpty(sessionId2)) {
                            sessionId2 = UUID.randomUUID().toString()
                        }
                        if (startTimes2 <= 0) {
                            startTimes2 = 1
                        }
                        oaidInfo4 = OaidInfo(pair2.first!!, sessionId2, pair2.second, fetchDuration2, System.currentTimeMillis(), startTimes2, oaidManager.source, 1)
                        // Overwrites the same "oaid" key that readModel reads back on the next
                        // run, so the session id and count carry across runs.
                        stateStore2.prefs.edit().putString("oaid", oaidInfo4.toJson().toString()).apply()
                    }
                    if (oaidInfo4 != null) {
                        OaidManager.id = oaidInfo4.id
                        OaidManager.summary = oaidInfo4.summary()
                    }
                    (Logger.get() as Logger).log(
                        1,
                        null,
                        "Oaid#initOaid oaidModel={}",
                        oaidInfo4
                    )
                } finally {
                    // Observers and the listener are notified even after an exception, using
                    // whatever id and summary OaidManager holds at that point: the fresh value,
                    // the cached one, or neither.
                    lock2.unlock()
                    OaidManager.dispatchOaid(IOaidObserver.Oaid(OaidManager.id), OaidManager.oaidState())
                    OaidManager.listener?.onOaidLoaded(OaidManager.summary)
                }
            }

            20 -> {
                // Deletes legacy device id files from every known directory.
                try {
                    // The directory list comes from the FileCleaner. Per-file failures are logged
                    // and skipped, and a payload cast failure is swallowed by the outer catch.
                    for (i3 in 0 until (payload as FileCleaner).directories.size) {
                        val fileNames2: Array<String> =
                            arrayOf("openudid", "clientudid", "serial_number", "sim_serial_number", "udid", "device_id")
                        for (i4 in 0..5) {
                            val fileName2 = fileNames2[i4]
                            try {
                                val dirPath2 = payload.directories[i3] as String
                                if (!TextUtils.isEmpty(dirPath2)) {
                                    // The path is the directory from FileUtils.newPathBuilder,
                                    // then File.separator, the base name and ".dat"; missing files
                                    // are skipped by the exists() check.
                                    val path2 = FileUtils.newPathBuilder(
                                        dirPath2
                                    )
                                        .append(File.separator)
                                        .append(fileName2)
                                        .append(".dat")
                                        .toString()
                                    val oldIds2: File = File(path2)
                                    if (oldIds2.exists()) {
                                        oldIds2.delete()
                                    }
                                }
                            } catch (e: Exception) {
                                (Logger.get() as Logger).error(
                                    null,
                                    "DeprecatedFileCleaner execute failed",
                                    e
                                )
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }

            21 -> {
                // Resumes the schedule runner only if the holder has one; a null runner makes this
                // a no-op.
                val runner = (payload as ScheduleHolder).runner
                if (runner != null) {
                    (runner as ScheduleRunner).resume()
                }
            }

            22 -> {
                // The activity is held weakly by the tracker. If it has been collected, or it has
                // no entry in activityViews, nothing happens. Failures are logged at level 7 with
                // "Run task failed".
                with(payload as ActivityHolder) {
                    (this.tracker.current.reference.get() as Activity?)?.let { activity ->
                        with(tracker) {
                            try {
                                (activityViews.get(activity) as WeakHashMap<*, *>?)?.let {
                                    val iterator = it.entries.iterator()
                                    if (iterator.hasNext()) {
                                        val entry = iterator.next()
                                        ObjectUtil.inspect(entry.value)
                                        throw NullPointerException()
                                    }
                                }
                            } catch (th2: Throwable) {
                                owner.logger.log(7, "Run task failed", th2)
                            }
                        }
                    }
                }
            }

            23 -> {
                try {
                    // Each listener gets its own currentTimeMillis reading. The copy-on-write set
                    // is iterated over a snapshot, so changes made during the loop do not throw.
                    val timerListener = payload as TimerHolder
                    (timerListener.listeners as CopyOnWriteArraySet<TimeEventListener>).forEach {
                        it.onTimeEvent(System.currentTimeMillis())
                    }
                    val iMessageDispatcher = timerListener.dispatcher
                    // Message.obtain with this task as callback makes the handler run this task
                    // again after 30 s, repeating for as long as the dispatcher keeps delivering.
                    // An OutOfMemoryError skips the repost and ends the cycle.
                    iMessageDispatcher.sendDelayed(
                        Message.obtain(iMessageDispatcher.handler, this),
                        30000L
                    )
                } catch (e: OutOfMemoryError) {
                }
            }

            24 -> {
                try {
                    // Same 30 s listener cycle as type 23 for a TimerHolder2 payload. Each pass
                    // notifies every listener and then reposts itself through the holder's
                    // dispatcher.
                    val timerListener2 = payload as TimerHolder2
                    (timerListener2.listeners as CopyOnWriteArraySet<TimeEventListener>).forEach {
                        it.onTimeEvent(System.currentTimeMillis())
                    }
                    val iMessageDispatcher2 = timerListener2.dispatcher
                    iMessageDispatcher2.sendDelayed(
                        Message.obtain(iMessageDispatcher2.handler, this),
                        30000L
                    )
                } catch (e: OutOfMemoryError) {
                }
            }

            25 -> {
                // With taskType 25 both drain methods take their else branches and treat the
                // payload as a MessageQueue, flushing front messages before timed ones.
                drainQueueAtFront()
                drainQueueAtTime()
            }

            26 -> {
                payload as CacheHook
            }

            27 -> {
                // Copies the source into the cache until it ends or reading is stopped.
                val reader = payload as ProxyReader
                var length = -1L
                var offset = 0L
                try {
                    // Resumes from the bytes already cached: the source is opened at that offset,
                    // so only the missing tail is read. offset also seeds the progress count.
                    offset = (reader.cache as CacheFile).available()
                    (reader.source as CacheSource).openAt(offset)
                    length = (reader.source as CacheSource).length()
                    // Reads in 8 KB chunks until the source returns -1, then marks the cache
                    // complete and reports 100 percent.
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read: Int = (reader.source as CacheSource).read(buffer)
                        if (read == -1) {
                            reader.tryComplete()
                            reader.percents = 100
                            reader.onPercentsChanged(reader.percents)
                            break
                        }
                        // The stop check and the append share stopLock, so a stop request cannot
                        // interleave with a write. On stop, the chunk just read is not appended.
                        val stop = synchronized(reader.stopLock) {
                            if (Thread.currentThread().isInterrupted || reader.stopped) {
                                true
                            } else {
                                (reader.cache as CacheFile).append(
                                    read, buffer
                                )
                                false
                            }
                        }
                        if (stop) {
                            break
                        }
                        // offset is the absolute position in the resource: 1000 cached bytes plus
                        // an 8192-byte read gives 9192, reported against the source length.
                        offset += read.toLong()
                        reader.notifyProgress(offset, length)
                    }
                } catch (th3: Throwable) {
                    // Any failure counts toward errorCount, including an interruption.
                    reader.errorCount.incrementAndGet()
                    th3 is InterruptedProxyCacheException
                } finally {
                    // The source is closed and final progress reported on every exit: normal end,
                    // stop or error.
                    reader.closeSource()
                    reader.notifyProgress(offset, length)
                }
            }

            28 -> {
                // checkThread runs before anything else. Each pending entry is flushed once, and
                // the set is cleared only after the loop, so entries stay pending if a flush
                // throws.
                BatchRegistry.checkThread()
                val registry = payload as BatchRegistry
                for (item in registry.pending as HashSet<*>) {
                    (item as BatchEntry).flush()
                }
                registry.pending.clear()
            }

            else -> {
                // Any taskType without its own branch lands here, so the payload must be a
                // DateWheelLayout or this cast throws.
                val wheel = payload as DateWheelLayout
                val formatter = wheel.m
                formatter as androidx.constraintlayout.core.state.b
                val mode = PickerConfig.mode
            }
        }
    }
}
