package app.task

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.webkit.WebView
import anet.channel.GlobalAppRuntimeInfo
import anet.channel.appmonitor.AppMonitor
import anet.channel.detect.n_2
import anet.channel.statist.RequestMonitor
import anet.channel.status.NetworkStatusHelper
import anet.channel.util.ALog
import anetwork.channel.aidl.DefaultFinishEvent
import com.bytedance.applog.oneid.IDBindCallback
import com.weltatra.ztdh.app.read.ReadPageHost
import app.util2.AppContext
import app.util2.BindCallbackNotifier
import app.util2.DataManager
import app.bind.CollectErrorHandler
import app.events.ActionClickListener
import app.callback.FinishCallback
import app.callback.ObjectUtil
import app.concurrent.TaskFuture
import app.counter.CounterWidth
import app.data.DataHolder
import app.events.BackKeyListener
import app.dialog.GridScrollListener
import app.eventlog.SubscriptionLog
import app.json.JsonUtil
import app.keys.KeyHolder
import app.log.LogHolder
import app.logging.IoLogger
import app.message.EventState
import app.monitor.MonitorConfig
import app.net.ProtocolHandler
import app.read.notify.Pipeline
import app.report.EventReporter
import app.request.RequestState
import app.response.ResponseHolder
import app.task.runner.ErrorReporter
import app.task.runner.EventSubscriber
import app.thread.ThreadTask
import app.trace.TraceSection
import app.variable.EventVariable
import org.eclipse.jetty.client.m_2
import org.eclipse.jetty.client.u_2
import org.fourthline.cling.model.UnsupportedDataException
import org.json.JSONObject
import java.io.IOException
import java.io.InterruptedIOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue

/**
 * Runnable whose work is selected by [taskType]; the other fields hold that work's arguments.
 */
class TaskRunnable : Runnable {
    @JvmField
    val taskType: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val extra: Any?

    constructor(target: Any?, taskType: Int, payload: Any?, extra: Any?) {
        this.taskType = taskType
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    /**
     * Same fields as the constructor above; the different parameter order gives the two overloads
     * distinct signatures.
     */
    constructor(payload: Any?, extra: Any?, target: Any?, taskType: Int) {
        this.taskType = taskType
        this.payload = payload
        this.extra = extra
        this.target = target
    }

    /**
     * The stack trace is captured on the thread that builds the task, not on the one that later
     * runs it.
     */
    constructor(payload: ThreadTask?, extra: String?) {
        taskType = 5
        this.payload = payload
        this.extra = extra
        // Remember where the task was created so a failure can be traced back to it
        target = Log.getStackTraceString(RuntimeException("origin stacktrace"))
    }

    constructor(target: ReadPageHost?, webView: WebView, payload: String?) {
        taskType = 8
        this.target = target
        this.payload = payload
        // The WebView is held weakly so a queued task does not keep it alive; if it has been
        // collected, run() loads nothing.
        extra = WeakReference(webView)
    }

    override fun run() {
        // Any taskType other than 0–11 runs the subscription branch.
        when (taskType) {
            0 -> {
                // Deliver the finish event, then commit the request statistics
                (payload as DefaultFinishEvent?)?.a = null
                // Every Throwable, including one from onFinished(), is swallowed here. If the
                // callback throws, the statistics after it are never committed.
                try {
                    // Taken before the callback so that callbackTime below measures only
                    // onFinished(). Example: rspEnd 940 and rspCbStart 1000 give lastProcessTime
                    // 60.
                    val rspCbStart = System.currentTimeMillis()
                    val requestStatistic = (payload as DefaultFinishEvent).e
                    if (requestStatistic != null) {
                        requestStatistic.rspCbStart = rspCbStart
                        requestStatistic.lastProcessTime = rspCbStart - requestStatistic.rspEnd
                        // Example: retryCostTime 200, start 500 and rspCbStart 1000 give
                        // oneWayTime 200 + 500 = 700.
                        requestStatistic.oneWayTime = requestStatistic.retryCostTime + (rspCbStart - requestStatistic.start)
                        payload.d.filledBy(requestStatistic)
                    }
                    (extra as FinishCallback).onFinished(payload)
                    if (requestStatistic != null) {
                        requestStatistic.rspCbEnd = System.currentTimeMillis()
                        requestStatistic.callbackTime = requestStatistic.rspCbEnd - rspCbStart
                        anet.channel.fulltrace.a_2.a().commitRequest(requestStatistic.traceId, requestStatistic)
                    }
                    val eventData = target as RequestEventData
                    if (eventData.stateTracker != null) {
                        eventData.stateTracker.update(RequestState.FINISHED)
                    }
                    if (requestStatistic != null) {
                        ALog.e("anet.Repeater", "[traceId:" + requestStatistic.traceId + "]end, " + requestStatistic.toString(), (target as RequestEventData).seqNo)
                        val bucketInfo = GlobalAppRuntimeInfo.getBucketInfo()
                        if (bucketInfo != null) {
                            var i = 0
                            val size = bucketInfo.size
                            // bucketInfo is read as alternating key/value entries; stopping at
                            // size - 1 drops an unpaired last entry. For example, a size of 5 uses
                            // pairs (0,1) and (2,3) and skips index 4.
                            while (i < size - 1) {
                                requestStatistic.putExtra(bucketInfo[i] as String, bucketInfo[i + 1])
                                i += 2
                            }
                        }
                        if (GlobalAppRuntimeInfo.isAppBackground()) {
                            requestStatistic.putExtra("restrictBg", NetworkStatusHelper.getRestrictBackgroundStatus())
                        }
                        val traceInstance = anet.channel.fulltrace.a_2.a()
                        val traceInfo = traceInstance.sceneInfo
                        if (traceInfo != null) {
                            ALog.i("anet.Repeater", traceInfo.toString(), (target as RequestEventData).seqNo)
                            requestStatistic.sinceInitTime = requestStatistic.start - traceInfo.c
                            requestStatistic.startType = traceInfo.a
                            // Time since the last launch is recorded only when the start type is
                            // not 1.
                            if (requestStatistic.startType != 1) {
                                requestStatistic.sinceLastLaunchTime = traceInfo.c - traceInfo.d
                            }
                            requestStatistic.deviceLevel = traceInfo.e
                            requestStatistic.isFromExternal = if (traceInfo.b) 1 else 0
                            requestStatistic.speedBucket = traceInfo.f
                            requestStatistic.abTestBucket = traceInfo.g
                        }
                        requestStatistic.serializeTransferTime = requestStatistic.reqServiceTransmissionEnd - requestStatistic.netReqStart
                        requestStatistic.userInfo = eventData.config.options.getProperty("RequestUserInfo")
                        AppMonitor.getInstance().commitStat(requestStatistic)
                        val monitorHosts = MonitorConfig.monitorHosts
                        if (monitorHosts != null && !TextUtils.isEmpty(requestStatistic.host)) {
                            for (host in monitorHosts) {
                                if (requestStatistic.host.equals(host as String, ignoreCase = true)) {
                                    val requestMonitor = RequestMonitor(requestStatistic)
                                    AppMonitor.getInstance().commitStat(requestMonitor)
                                    // At most one RequestMonitor is committed for matching hosts,
                                    // however many entries match.
                                    break
                                }
                            }
                        }
                        // A failure in the IP check is swallowed locally so the two calls after it
                        // still run.
                        try {
                            val ip = requestStatistic.ip
                            val firstIp = requestStatistic.extra?.optString("firstIp")
                            if (anet.channel.strategy.utils.d.b(ip) || anet.channel.strategy.utils.d.b(firstIp)) {
                                val requestMonitor2 = RequestMonitor(requestStatistic)
                                AppMonitor.getInstance().commitStat(requestMonitor2)
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                        anetwork.channel.stat.b.a.a((target as RequestEventData).config.request.urlString, (payload as DefaultFinishEvent).d)
                        n_2.a(requestStatistic)
                    }
                } catch (e: Throwable) {
                    // ignore
                }
            }
            1 -> {
                // Callable execution
                val taskFuture = extra as TaskFuture
                ObjectUtil.check(payload)
                try {
                    // A CancellationException from call() cancels the task; if the task already
                    // completed, that becomes an IllegalStateException. Other Exceptions are
                    // stored as the result error, and Errors propagate.
                    taskFuture.setResult((target as Callable<*>).call())
                } catch (cancellationException: CancellationException) {
                    if (!taskFuture.task.trySetCancelled()) {
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } catch (e: Exception) {
                    taskFuture.setError(e)
                }
            }
            2 -> {
                // Start the activity; on failure mark the result and wake the waiting thread
                try {
                    val actionClickListener = target as ActionClickListener
                    // With no activity, the intent is started from the business context instead,
                    // and that fallback is recorded as an event.
                    if (actionClickListener.activity != null) {
                        actionClickListener.activity.startActivity(payload as Intent)
                    } else {
                        EventReporter.recordEvent(actionClickListener.bizContext, "biz", "ErrActNull2", "")
                        val context = (target as ActionClickListener).bizContext.context
                        context?.startActivity(payload as Intent)
                    }
                } catch (e: Throwable) {
                    EventReporter.recordException((target as ActionClickListener).bizContext, "biz", "ErrActEx2", e)
                    val actionClickListener = target as ActionClickListener
                    DataManager.reportError(actionClickListener.activity, actionClickListener.bizContext, "startActivityEx")
                    // extra is the monitor another thread waits on. The result is set while
                    // holding its lock and before notify(), so the woken thread sees
                    // "scheme_failed". This only happens on the failure path, and a null extra
                    // throws here.
                    synchronized(extra!!) {
                        try {
                            (target as ActionClickListener).result = "scheme_failed"
                            (extra as Object).notify()
                        } catch (e: Throwable) {
                            EventReporter.recordException((target as ActionClickListener).bizContext, "biz", "BSAResultEx", e)
                        }
                    }
                }
            }
            3 -> {
                // Security certificate alert dialog
                val activity = payload as Activity
                val listener = GridScrollListener(this, 0)
                val builder = AlertDialog.Builder(activity)
                TextUtils.isEmpty(null)
                if (!TextUtils.isEmpty("确定")) {
                    builder.setNegativeButton("确定", listener)
                }
                builder.setTitle("安全警告")
                builder.setMessage("安全连接证书校验无效，将无法保证访问数据的安全性，请安装支付宝后重试。")
                val alertDialog = builder.create()
                // Neither an outside tap nor the back key listener's handling leaves the dialog
                // open to casual dismissal; the button is the intended way out.
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.setOnKeyListener(BackKeyListener())
                try {
                    alertDialog.show()
                } catch (e: Throwable) {
                    val stringWriter = StringWriter()
                    e.printStackTrace(PrintWriter(stringWriter))
                    stringWriter.toString()
                }
            }
            4 -> {
                // Bind the identities; with no bind URL the request fails and the callback is told so
                val request = JSONObject()
                val eventProcessor = payload as CollectErrorHandler
                val dm = (eventProcessor.engine as AppContext).dm
                DataManager.mergeJson(request, dm.getHeader())
                val logHolder = eventProcessor.logger as LogHolder
                val identityMap = extra as Map<*, *>
                logHolder.logDebug(15, null, "BindID identities: {}", identityMap)
                val identities = JSONObject()
                // Identity keys must be Strings, or the cast throws.
                for ((key, value) in identityMap) {
                    identities.put(key as String, value)
                }
                request.put("identities", identities)
                JsonUtil.prepare(request)
                (eventProcessor.engine as AppContext).uriConfig
                (eventProcessor.logger as LogHolder).logError(15, null, "BindID http request error, url=null")
                // A null callback means the failure is only logged; otherwise it is posted with
                // code -2 to the handler's thread.
                val iDBindCallback = target as IDBindCallback?
                iDBindCallback?.let {
                    (eventProcessor.handler as Handler).post(BindCallbackNotifier(iDBindCallback, -2, "BindID http request error, url=null", 0))
                }
            }
            5 -> {
                // Run the task and log any failure together with the stack trace of its origin
                try {
                    (payload as Runnable).run()
                } catch (e: Throwable) {
                    val logger = LogHolder.getDefault()
                    // The message reads "Thread:<name> exception" followed by the creation-time
                    // stack trace. The failure is logged and not rethrown, so the running thread
                    // survives it.
                    val message = DataManager.newBuilder("Thread:").append(extra as String?).append(" exception\n").append(target as String?).toString()
                    (logger as LogHolder).logException(1, message, e)
                }
            }
            6 -> {
                // Run the pipeline step and always complete and release it
                try {
                    TraceSection.mark()
                    Pipeline.execute(target as Pipeline, payload as DataHolder?, extra as ResponseHolder?)
                } finally {
                    val asyncTaskExecutor = (target as Pipeline).executor
                    val dataHolder = payload as DataHolder?
                    val responseHolder = extra as ResponseHolder?
                    asyncTaskExecutor.complete(dataHolder, responseHolder)
                    ResponseHolder.release(responseHolder)
                    TraceSection.mark()
                }
            }
            7 -> {
                // NullPointerException throw
                ObjectUtil.check(payload)
                // This branch always ends in a NullPointerException once the check returns.
                throw NullPointerException()
            }
            8 -> {
                // WebView loadUrl
                val webViewProxy = (extra as WeakReference<WebView>).get()
                if (webViewProxy != null) {
                    webViewProxy.loadUrl("javascript:" + payload as String?)
                }
            }
            9 -> {
                // Put the holder's key and value into the queue
                val taskScheduler = payload as LinkedBlockingQueue<Any>
                val keyHolder = extra as KeyHolder
                val value = keyHolder.getValue()
                taskScheduler.offer(Pair.create(keyHolder.getKey(), value))
            }
            10 -> {
                // Let the connection handle data until it stops changing, then hand it back
                val client = extra as m_2
                try {
                    try {
                        var connection: ProtocolHandler = payload as org.eclipse.jetty.client.d
                        while (true) {
                            val next = connection.handle()
                            // handle() may return a different handler, which then becomes current;
                            // the loop stops only once a handler returns itself.
                            if (next === connection) {
                                break
                            }
                            connection = next
                        }
                    } catch (e: IOException) {
                        // Interrupted I/O is only logged as ignored and the client is not told;
                        // any other IOException is passed to the client.
                        if (e is InterruptedIOException) {
                            (u_2.f as IoLogger).ignore(e)
                        } else {
                            (u_2.f as IoLogger).warn(e)
                            client.c(e)
                        }
                    }
                } finally {
                    try {
                        // The original connection from payload is always handed back, even if
                        // handle() replaced it with another one during the loop.
                        client.e(payload as org.eclipse.jetty.client.d, true)
                    } catch (e2: IOException) {
                        (u_2.f as IoLogger).warn(e2)
                    }
                }
            }
            11 -> {
                // Report unsupported event data
                val eventSubscriber = payload as EventSubscriber
                val notSupportedException = extra as UnsupportedDataException?
                synchronized(eventSubscriber.lock) {
                    ErrorReporter.report(notSupportedException)
                }
            }
            else -> {
                // EventSubscriber - apply the incoming event sequence and values
                SubscriptionLog.log.fine("Calling active subscription with event state variable values")
                val eventSubscriber2 = payload as EventSubscriber
                val numberVar = (extra as EventState).getSequence()
                val iterator = (extra as EventState).stateValues as List<EventVariable>
                // Sequence checks and value updates happen under one lock, so concurrent events
                // are applied one at a time in a consistent order.
                synchronized(eventSubscriber2) {
                    val currentValue = eventSubscriber2.currentSequence
                    // With no current sequence yet, the first event is accepted without any gap
                    // check.
                    if (currentValue != null) {
                        val currentSequence = currentValue.value
                        // An incoming 1 while the current sequence sits at the 32-bit maximum is
                        // treated as a rollover, and the event is dropped without updating the
                        // sequence or the values.
                        if (currentSequence == CounterWidth.THIRTYTWO.maxValue && numberVar.value == 1L) {
                            System.err.println("TODO: HANDLE ROLLOVER")
                            return
                        }
                        // Stale or repeated sequence numbers are ignored, so a duplicate event
                        // never re-applies its values.
                        if (eventSubscriber2.currentSequence.value >= numberVar.value) {
                            return
                        }
                        // Example: a current sequence of 5 and an incoming 9 give 9 - (5 + 1) = 3
                        // events reported missed; an incoming 6 gives 0 and nothing is reported.
                        val difference = numberVar.value - (eventSubscriber2.currentSequence.value + 1L)
                        if (difference.toInt() != 0) {
                            eventSubscriber2.eventsMissed(difference.toInt())
                        }
                    }
                    eventSubscriber2.currentSequence = numberVar
                    for (variable in iterator) {
                        // Values are keyed by variable name, so a later variable with the same
                        // name overwrites an earlier one.
                        eventSubscriber2.currentValues.put(variable.definition.name, variable)
                    }
                    eventSubscriber2.eventReceived()
                }
            }
        }
    }
}
