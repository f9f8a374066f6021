/*
 * Holds a type code plus two untyped operands and, when run, performs the one small job that the
 * code selects, casting arg and target to whatever that job needs. The jobs include cookie-miss
 * reporting, flushing queued account user data, a data-report call, watching and uploading files,
 * worker wrappers that set thread priority or strict-mode policy around a nested Runnable, batched
 * event upload, load-state switching, and launching book or comic readers. Instances share nothing
 * with one another, but some jobs write static holders such as DataReportHelper.result or
 * FileWatchHolder.fileObserver. If the type and the operand classes don't match, the job fails
 * with a ClassCastException when it runs.
 */
package app.runner;

import launcher.ActivityLauncher;
import launcher.SessionTimer;
import launcher.StaticDataListener;
import loader.LoadService;
import auth.AuthInfo;
import account.AccountStore;
import callback.ResultCallback;
import config.SdkConfig;
import datareport.DataReportHelper;
import dispatch.DispatchEvent;
import dispatch.EventDispatcher;
import executor.PriorityThreadFactory;
import observer.CrashFileObserver;
import process.ProcessChecker;
import thread.ThreadConfig;
import upload.UploadCallback;

import app.util2.AccountCache;
import app.util2.EventRecord;
import app.util2.FileUtils;
import app.util2.VideoItem;
import app.util2.AppContext;
import app.util2.UploadReport;
import app.util2.ReportUploader;

import app.cache.MultiTypeHandler;
import app.adapter.BookDownloadCallback;
import app.adapter.ComicLoadCallback;
import app.handler.QueuedEvent;
import apm.util.AppLogHelper;
import apm.util.FileWatchHolder;

import throttling.ThrottlingContext;
import throttling.ThrottlingItem;
import throttling.ThrottlingProducer;
import throttling.ThrottlingConsumer;
import throttling.ThrottlingRequest;

import event.EventTarget;
import messages.BoolFlagMessage;

import sorting.RetryConfig;

import android.accounts.Account;
import android.content.Intent;
import android.os.ConditionVariable;
import android.os.FileObserver;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bytedance.framwork.core.apm.SDKMonitor;
import com.danikula.videocache.ProxyCacheException;
import com.github.gzuliyujiang.dialog.ModalDialog;
import com.kingja.loadsir.core.LoadLayout;
import com.library.net.bean.VideoIntroduceBack;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.data.entities.Book;
import com.weltatra.ztdh.app.databinding.AcBookdetailBinding;
import com.weltatra.ztdh.app.databinding.AcComicdetailBinding;
import com.weltatra.ztdh.app.fragment.HomeFragment;
import com.weltatra.ztdh.app.read.ui.ReadBookActivity;
import com.weltatra.ztdh.app.read.ui.ReadComicActivity;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpCookie;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small tasks, selected by {@link #type}, on {@link #arg} and {@link #target}.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run() and showTitleButtons(); a value with no run() case falls to
     * default and throws an AssertionError.
     */
    public final int type;
    /**
     * Main operand, whose class depends on type: for example a Runnable for 4, 9, 10 and 18, an
     * Account for 1 and 13, or a Book for 23 and 24.
     */
    public final Object arg;
    /**
     * Object the job acts on or reads settings from; it is also cast per type, and jobs such as 5,
     * 6, 9, 27 and 28 ignore it.
     */
    public final Object target;

    /**
     * Both constructors store the same three values and differ only in parameter order, so a
     * caller can pass the code first or last.
     */
    public TaskRunnable(int type, Object arg, Object target) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    public TaskRunnable(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Shows the title bar's right-side text and icon after loading succeeds. Type 23 reads target
     * as a BookDownloadCallback; any other type reads it as a ComicLoadCallback whose context is a
     * ComicDetailActivity. The loading manager is switched to success before the views change, and
     * setVisibility(0) is View.VISIBLE.
     */
    public final void showTitleButtons() {
        switch (this.type) {
            case 23:
                BookDownloadCallback bookDownloadCallback = (BookDownloadCallback) this.target;
                bookDownloadCallback.activity.loadingManager.showSuccess();
                BookDetailActivity bookDetailActivity = bookDownloadCallback.activity;
                ((AcBookdetailBinding) BookDetailActivity.accessTitleBinding(bookDetailActivity)).titleLayout.rightTitle.setVisibility(0);
                ((AcBookdetailBinding) BookDetailActivity.accessIconBinding(bookDetailActivity)).titleLayout.rightIv.setVisibility(0);
                return;
            // Every type other than 23 lands here, so calling this with an unrelated type fails on
            // the cast.
            default:
                ComicLoadCallback comicLoadCallback = (ComicLoadCallback) this.target;
                ((ComicDetailActivity) comicLoadCallback.context).loadingManager.showSuccess();
                ComicDetailActivity comicDetailActivity = (ComicDetailActivity) comicLoadCallback.context;
                ((AcComicdetailBinding) ComicDetailActivity.accessTitleBinding(comicDetailActivity)).titleLayout.rightTitle.setVisibility(0);
                ((AcComicdetailBinding) ComicDetailActivity.accessIconBinding(comicDetailActivity)).titleLayout.rightIv.setVisibility(0);
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch returns or throws, so no case falls through into the next one.
        switch (this.type) {
            // Reports a cookie miss only when a monitor config exists, its cookie name is set, its
            // domain matches the url's host, and the request's cookie string is non-empty but
            // lacks the name followed by "=". For example, with name sid the cookie "a=1; b=2" has
            // no "sid=" and is committed with missType 1, while "sid=9; a=1" is not.
            case 0:
                Object cookie = this.target;
                Object url = this.arg;
                HeadBackListener headBackListener = CookieMonitorHolder.config;
                if (headBackListener != null) {
                    try {
                        if (!TextUtils.isEmpty(headBackListener.cookieName) && HttpCookie.domainMatches((String) CookieMonitorHolder.config.domain, HttpUrl.parse((String) url).host()) && !TextUtils.isEmpty((String) cookie) && !((String) cookie).contains(CookieMonitorHolder.config.cookieName + "=")) {
                            CookieMonitorStat cookieMonitorStat = new CookieMonitorStat((String) url);
                            HeadBackListener headBackListener2 = CookieMonitorHolder.config;
                            cookieMonitorStat.cookieName = headBackListener2.cookieName;
                            cookieMonitorStat.cookieText = (String) headBackListener2.cookieText;
                            cookieMonitorStat.setCookie = (String) headBackListener2.setCookie;
                            cookieMonitorStat.missType = 1;
                            AppMonitor.getInstance().commitStat(cookieMonitorStat);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e, new Object[0]);
                        return;
                    }
                }
                return;
            // Writes each queued key/value pair to the Account in arg, skipping null entries, then
            // empties the queue. Nothing happens when the map is null or empty or when there is no
            // account manager.
            case 1:
                AccountStore accountStore = (AccountStore) this.target;
                try {
                    if (accountStore.pendingUserData != null && accountStore.pendingUserData.size() > 0 && accountStore.accountManager != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) accountStore.pendingUserData.entrySet()) {
                            if (entry != null) {
                                accountStore.accountManager.setUserData((Account) this.arg, (String) entry.getKey(), (String) entry.getValue());
                            }
                        }
                        // Clearing happens only after every write, so if a write throws, the whole
                        // map stays filled, including pairs that were already written.
                        accountStore.pendingUserData.clear();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Calls the report service and stores its reply in the static DataReportHelper.result,
            // replacing any earlier value.
            case 2:
                try {
                    DataReportHelper.result = ((DataReportHelper) this.target).rpcService.reportData((DataReportRequest) this.arg);
                    return;
                } catch (Throwable throwable) {
                    DataReportResult dataReportResult = new DataReportResult();
                    DataReportHelper.result = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter));
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stringWriter2));
                    stringWriter2.toString();
                    return;
                }
            // Acts only when auth info exists but its activity was never created. It records an
            // ErrActNotCreated event and, if the SDK config enables reporting, marks the info as
            // reported and passes the elapsed session time to arg, which must be a
            // StaticDataListener.
            case 3:
                ActivityLauncher activityLauncher = (ActivityLauncher) this.target;
                AuthInfo authInfo = activityLauncher.authInfo;
                if (authInfo != null && !authInfo.activityCreated) {
                    AppLogHelper.recordEvent(authInfo, "biz", "ErrActNotCreated", "");
                    if (SdkConfig.getInstance().reportEnabled) {
                        activityLauncher.authInfo.reported = true;
                        String elapsed = SessionTimer.elapsed();
                        ((StaticDataListener) ((ResultCallback) this.arg)).onData(elapsed);
                        return;
                    }
                    return;
                }
                return;
            // Runs the nested job and then opens the condition variable in finally, so a thread
            // waiting on it is released even if the job throws; the throwable still propagates.
            case 4:
                ConditionVariable conditionVariable = (ConditionVariable) this.target;
                try {
                    ((Runnable) this.arg).run();
                    return;
                } finally {
                    conditionVariable.open();
                }
            // Re-enables the view passed in arg; target is ignored.
            case 5:
                ((View) this.arg).setEnabled(true);
                return;
            // Adds upload_scene=direct to the JSON in arg before sending it to the url fetched
            // just above. A JSONException only prints a trace, and the payload is then sent
            // without that field.
            case 6:
                JSONObject json = (JSONObject) this.arg;
                String javaCrashUploadUrl = com.apm.insight.g_2.g.getJavaCrashUploadUrl();
                try {
                    json.put("upload_scene", "direct");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                com.apm.insight.k.a_2.a(javaCrashUploadUrl, json.toString(), false);
                return;
            case 7:
                com.apm.insight.k.n_2.b(this.arg, (UploadCallback) this.target);
                return;
            // Only the main process starts a watch; other processes return without touching the
            // shared observer.
            case 8:
                if (ProcessChecker.isMainProcess(com.apm.insight.g_2.a)) {
                    String path = (String) this.arg;
                    com.apm.insight.d crashCallback = (com.apm.insight.d) this.target;
                    // The previous observer, if any, is stopped before it is replaced, so at most
                    // one observer held in FileWatchHolder is watching at a time.
                    FileObserver fileObserver = FileWatchHolder.fileObserver;
                    if (fileObserver != null) {
                        fileObserver.stopWatching();
                    }
                    FileWatchHolder.fileObserver = new CrashFileObserver(path, crashCallback, path);
                    FileWatchHolder.fileObserver.startWatching();
                    return;
                }
                return;
            // Lowers the current thread to priority 10, Android's background level, then runs the
            // nested job on this same thread.
            case 9:
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.arg).run();
                return;
            // Worker wrapper: if the factory forbids network use, installs a strict-mode policy on
            // this thread that kills the process on any network access, then runs the nested job.
            case 10:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.target;
                if (threadFactory.preventNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) this.arg).run();
                    return;
                } catch (Throwable throwable) {
                    // Mode 5 drops the throwable, mode 6 logs it when the log tag is
                    // loggable, and every other mode rethrows it wrapped.
                    switch (((RetryConfig) threadFactory.throwableStrategy).mode) {
                        case 5:
                            return;
                        case 6:
                            // Level 6 is Log.ERROR, so the message is written only if this tag is
                            // enabled at error level.
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            }
                            return;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                    }
                }
            // Uploads a batch of event records; a null or empty list does nothing.
            case 11:
                List<? extends EventRecord> list = (List) this.arg;
                if (list != null && list.size() > 0) {
                    UploadReport report = new UploadReport();
                    AppContext appContext = (AppContext) this.target;
                    ReportUploader reportUploader = appContext.reportUploader;
                    JSONObject header = FileUtils.parseJson(appContext.headerProvider.getHeader());
                    reportUploader.config.getClass();
                    report.header = header;
                    report.sessionId = ((AppContext) this.target).sessionInfo.sessionId;
                    // Only VideoItem records go into the report, but the success and failure steps
                    // below act on the whole list, including records that were not sent.
                    ArrayList arrayList = new ArrayList();
                    for (EventRecord eventRecord : list) {
                        if (eventRecord instanceof VideoItem) {
                            arrayList.add((VideoItem) eventRecord);
                        }
                    }
                    report.items = arrayList;
                    // The steps run in a fixed order: prepare, then validate, then sign, so the
                    // signature is taken last.
                    report.prepare();
                    report.validate();
                    report.signature = report.sign();
                    // On success, the failure time is reset to 0 and the batch is deleted from
                    // storage. On failure, the current time is stored and the same list is posted
                    // to the handler as message 8.
                    if (((AppContext) this.target).reportUploader.upload(report)) {
                        ((AppContext) this.target).lastUploadFailTime = 0L;
                        ((MultiTypeHandler) ((AppContext) this.target).getStorage().store).delete(list);
                        return;
                    } else {
                        ((AppContext) this.target).lastUploadFailTime = System.currentTimeMillis();
                        ((AppContext) this.target).handler.obtainMessage(8, list).sendToTarget();
                        return;
                    }
                }
                return;
            // Types with no case of their own, such as 12, 15, 16 or any negative value, end here.
            // arg must be a Message, because its what code goes into the AssertionError text.
            default:
                String statsMessage = "Unhandled stats message." + ((Message) this.arg).what;
                throw new AssertionError(statsMessage);
            // Same flush as type 1, except that the map is not null-checked and failures go to the
            // owner's logger under AccountCacheHelper. A null map throws inside the try, is logged
            // like any other error, and on any failure the map is left uncleared.
            case 13:
                AccountCache accountCache = (AccountCache) this.target;
                try {
                    if (accountCache.pendingUserData.size() > 0 && accountCache.accountManager != null) {
                        for (Map.Entry entry2 : (Set<Map.Entry>) accountCache.pendingUserData.entrySet()) {
                            if (entry2 != null) {
                                accountCache.accountManager.setUserData((Account) this.arg, (String) entry2.getKey(), (String) entry2.getValue());
                            }
                        }
                        accountCache.pendingUserData.clear();
                    }
                    return;
                } catch (Throwable throwable) {
                    accountCache.owner.logger.error(Collections.singletonList("AccountCacheHelper"), "Set account failed", throwable);
                    return;
                }
            // Drains three collections held by target in turn. Each one is copied and cleared
            // while synchronized on itself, then processed outside the lock, so code adding to it
            // is blocked only during the copy. Any throwable silently ends the whole drain, and
            // entries already copied out but not yet handled are then lost, since their source was
            // cleared.
            case 14:
                try {
                    LinkedList linkedList = new LinkedList();
                    synchronized (((com.bytedance.framwork.core.fg.b) this.target).a) {
                        linkedList.addAll(((com.bytedance.framwork.core.fg.b) this.target).a);
                        ((com.bytedance.framwork.core.fg.b) this.target).a.clear();
                    }
                    Iterator it = linkedList.iterator();
                    while (it.hasNext()) {
                        com.bytedance.framwork.core.fg.g_2 serviceLog = (com.bytedance.framwork.core.fg.g_2) it.next();
                        SDKMonitor sdkMonitor = (SDKMonitor) this.arg;
                        // Entries that are null, or whose first string is empty, are skipped.
                        if (serviceLog != null && !TextUtils.isEmpty(serviceLog.a)) {
                            sdkMonitor.monitorService(serviceLog.a, serviceLog.b, serviceLog.c, serviceLog.d, serviceLog.e, serviceLog.f, serviceLog.g);
                        }
                    }
                    LinkedList linkedList2 = new LinkedList();
                    synchronized (((com.bytedance.framwork.core.fg.b) this.target).b) {
                        linkedList2.addAll(((com.bytedance.framwork.core.fg.b) this.target).b);
                        ((com.bytedance.framwork.core.fg.b) this.target).b.clear();
                    }
                    Iterator it2 = linkedList2.iterator();
                    while (it2.hasNext()) {
                        com.bytedance.framwork.core.fg.c_2 commonLog = (com.bytedance.framwork.core.fg.c_2) it2.next();
                        SDKMonitor sdkMonitor = (SDKMonitor) this.arg;
                        if (commonLog != null) {
                            sdkMonitor.monitorCommonLogInternal(commonLog.a, commonLog.b, commonLog.c);
                        }
                    }
                    LinkedList linkedList3 = new LinkedList();
                    synchronized (((com.bytedance.framwork.core.fg.b) this.target).c) {
                        linkedList3.addAll(((com.bytedance.framwork.core.fg.b) this.target).c);
                        ((com.bytedance.framwork.core.fg.b) this.target).c.clear();
                    }
                    Iterator it3 = linkedList3.iterator();
                    while (it3.hasNext()) {
                        com.bytedance.framwork.core.fg.b.c((com.bytedance.framwork.core.fg.b) this.target, (SDKMonitor) this.arg, (com.bytedance.framwork.core.fg.a_2) it3.next());
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            // Here arg is the dispatcher and target the event, the reverse of the pattern in most
            // other types.
            case 17:
                ((EventDispatcher) this.arg).dispatch((DispatchEvent) this.target);
                return;
            // A failure to set the configured priority is ignored, so the nested job runs either
            // way.
            case 18:
                try {
                    android.os.Process.setThreadPriority(((ThreadConfig) this.target).priority);
                } catch (Throwable ignored) {
                }
                ((Runnable) this.arg).run();
                return;
            // pair.second is read both as the consumer to notify and as the request to forward,
            // and pair.first is the item wrapped into a new context. The listener is told about
            // the event before the work passes to the next producer.
            case 19:
                Pair pair = (Pair) this.arg;
                ((ThrottlingProducer) ((ThrottlingContext) this.target).producer).getClass();
                ThrottlingConsumer throttlingConsumer = (ThrottlingConsumer) pair.second;
                throttlingConsumer.listener.onProducerEvent(throttlingConsumer.id, "ThrottlingProducer", null);
                ThrottlingContext throttlingContext = new ThrottlingContext((ThrottlingProducer) ((ThrottlingContext) this.target).producer, (ThrottlingItem) pair.first);
                ((ThrottlingProducer) ((ThrottlingContext) this.target).producer).nextProducer.produceResults(throttlingContext, (ThrottlingRequest) pair.second);
                return;
            case 20:
                ((ModalDialog) this.target).getClass();
                throw null;
            // Switches the layout to the state class given in arg.
            case 21:
                LoadLayout loadLayout = (LoadLayout) this.target;
                Class stateClass = (Class) this.arg;
                loadLayout.showCallback(stateClass);
                return;
            // Same switch, made through the load service's layout, and skipped when the class is
            // null.
            case 22:
                LoadService loadStateHolder = (LoadService) this.target;
                Class callbackClass = (Class) this.arg;
                if (callbackClass != null) {
                    ((LoadLayout) loadStateHolder.loadLayout).showCallback(callbackClass);
                    return;
                }
                return;
            // Opens the book reader with the book url and the detail screen's ids, name and cover;
            // the cover is an empty string when no introduce data has loaded.
            case 23:
                BookDownloadCallback bookDownloadCallback = (BookDownloadCallback) this.target;
                Intent intent = new Intent(BookDetailActivity.accessContext(bookDownloadCallback.activity), ReadBookActivity.class);
                intent.putExtra("bookUrl", ((Book) this.arg).getBookUrl());
                intent.putExtra("videoId", bookDownloadCallback.activity.movieId);
                intent.putExtra("typeId", bookDownloadCallback.activity.typeId);
                intent.putExtra("name", bookDownloadCallback.activity.detailBack.name);
                VideoIntroduceBack videoIntroduceBack = bookDownloadCallback.activity.introduceBack;
                intent.putExtra("cover", videoIntroduceBack == null ? "" : videoIntroduceBack.cover);
                bookDownloadCallback.activity.startActivity(intent);
                ((AcBookdetailBinding) BookDetailActivity.accessRootBinding(bookDownloadCallback.activity)).getRoot().postDelayed(new androidx.camera.core.impl.SharedRunnable(this, 20), 800L);
                return;
            case 24:
                // Comic version of type 23; here the name comes from the callback's label rather
                // than from the activity's detail data.
                ComicLoadCallback comicLoadCallback = (ComicLoadCallback) this.target;
                Intent comicIntent = new Intent(ComicDetailActivity.accessContext((ComicDetailActivity) comicLoadCallback.context), ReadComicActivity.class);
                comicIntent.putExtra("bookUrl", ((Book) this.arg).getBookUrl());
                comicIntent.putExtra("videoId", ((ComicDetailActivity) comicLoadCallback.context).movieId);
                comicIntent.putExtra("typeId", ((ComicDetailActivity) comicLoadCallback.context).typeId);
                comicIntent.putExtra("name", comicLoadCallback.label);
                VideoIntroduceBack comicIntroduce = ((ComicDetailActivity) comicLoadCallback.context).introduceBack;
                comicIntent.putExtra("cover", comicIntroduce == null ? "" : comicIntroduce.cover);
                ((ComicDetailActivity) comicLoadCallback.context).startActivity(comicIntent);
                ((AcComicdetailBinding) ComicDetailActivity.accessRootBinding((ComicDetailActivity) comicLoadCallback.context)).getRoot().postDelayed(new androidx.camera.core.impl.SharedRunnable(this, 21), 800L);
                return;
            // Notifies each listener in the target's queue. The message timestamp is set only
            // while it is still 0, so the first listener stamps it and all later ones see the same
            // time.
            case 25:
                for (QueuedEvent queuedEvent : (Queue<QueuedEvent>) ((EventTarget) this.target).listeners) {
                    // Each listener runs in its own try, so one that throws does not stop the
                    // rest.
                    try {
                        if (((BoolFlagMessage) this.arg).timestamp == 0L) {
                            ((BoolFlagMessage) this.arg).timestamp = System.currentTimeMillis();
                        }
                        BoolFlagMessage boolFlagMessage = (BoolFlagMessage) this.arg;
                        queuedEvent.getClass();
                        if (boolFlagMessage instanceof BoolFlagMessage) {
                            // Only a message with its flag set makes the listener's host refresh.
                            if (boolFlagMessage.flag) {
                                int pageState = HomeFragment.pageState;
                                queuedEvent.host.refresh();
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
                return;
            // Rethrows the RuntimeException in target, wrapped with a fixed message.
            case 26:
                throw new RuntimeException("Transformation Circle crashed with exception.", (RuntimeException) this.target);
            // arg must be a Message; its what code goes into the error text.
            case 27:
                String handlerMessage = "Unknown handler message received: " + ((Message) this.arg).what;
                throw new AssertionError(handlerMessage);
            // Wraps the exception in arg in an unchecked one so it can be thrown out of run().
            case 28:
                throw new RuntimeException((Exception) this.arg);
        }
    }
}
