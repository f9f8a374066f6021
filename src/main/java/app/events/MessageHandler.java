package app.events;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.library.net.bean.PayResult;
import com.weltatra.ztdh.app.service.AppDownloadService;
import com.squareup.picasso.Action;
import com.squareup.picasso.BitmapHunter;
import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.Stats;
import com.squareup.picasso.Utils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import messages.BoolFlagMessage;
import messaging.EventTarget;
import org.simple.eventbus.EventBus;
import payment.PayClient;
import runner.TaskRunnable;
import strings.TextJoiner;
import apm.util.LoadingDialog;
import app.ui.PayCallback;

/**
 * A Handler whose behaviour is picked by kind. The type of target must match the kind: 0
 * DialogTimeoutController, 1 EventTarget, 2 AppDownloadService, 3 PayClient, 4 Dispatcher, 5
 * Stats. A wrong pairing fails with ClassCastException on the first message.
 */
public final class MessageHandler extends Handler {
    public final int kind;
    public final Object target;

    public MessageHandler(Looper looper, Object target, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Binds to the calling thread's Looper, so it throws if that thread has none.
     */
    public MessageHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public MessageHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispatchMessage(Message message) {
        switch (kind) {
            case 0: {
                // any message dismisses the controller's dialog on the UI thread
                DialogTimeoutController controller = (DialogTimeoutController) target;
                Activity activity = controller.activity;
                // Without an activity the message is dropped and the dialog stays up.
                if (activity != null) {
                    activity.runOnUiThread(new ShowDismissTask(controller, 1));
                }
                return;
            }
            default:
                super.dispatchMessage(message);
                return;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        int kind = this.kind;
        List list = null;
        switch (kind) {
            case 1: {
                EventTarget eventTarget = (EventTarget) target;
                // Only what 6688 carrying a BoolFlagMessage is acted on; every other message is
                // ignored.
                if (message.what == 6688) {
                    Object obj = message.obj;
                    if (obj instanceof BoolFlagMessage) {
                        BoolFlagMessage flagMessage = (BoolFlagMessage) obj;
                        TaskRunnable task = new TaskRunnable(eventTarget, flagMessage, 25);
                        // Async messages are re-posted to the target's own handler. Others run
                        // inline on this handler's thread.
                        if (flagMessage.async) {
                            eventTarget.handler.post(task);
                        } else {
                            task.run();
                        }
                    }
                }
                return;
            }
            case 2:
                super.handleMessage(message);
                if (1 == message.what) {
                    int arg1 = message.arg1;
                    // arg1 is the bytes received and arg2 the total. arg2 > 0 guards the division,
                    // and float math keeps the percentage from truncating to 0. Example: 5 242 880
                    // of 20 971 520 gives "25", "5", "20".
                    if (arg1 >= 0) {
                        int arg2 = message.arg2;
                        if (arg2 > 0) {
                            MessageFormat.format("{0}%, {1}M/{2}M",
                                    Integer.valueOf((int) ((float) arg1 / arg2 * 100.0F)),
                                    Integer.valueOf(message.arg1 / 1024 / 1024),
                                    Integer.valueOf(message.arg2 / 1024 / 1024));
                            String downloadUrl = ((AppDownloadService) target).downloadUrl;
                            // Subscribers to "download_app_progress" read this array by position:
                            // percent, MB done, MB total. Megabytes are truncated by integer
                            // division.
                            String[] progress = {TextJoiner.join(new StringBuilder(),
                                    (int) ((float) message.arg1 / message.arg2 * 100.0F), ""),
                                    "" + message.arg1 / 1024 / 1024, "" + message.arg2 / 1024 / 1024};
                            EventBus.getDefault().post(progress, "download_app_progress");
                        }
                    }
                }
                return;
            case 3: {
                // Hidden for every message, not only for a payment result.
                LoadingDialog.hide();
                int what = message.what;
                Object client = target;
                if (what == 1) {
                    PayResult result = new PayResult((Map) message.obj);
                    String resultInfo = result.getResult();
                    // Null-safe compare. Any other status, including null, goes to onError with
                    // the result text.
                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                        PayCallback callback = (PayCallback) ((PayClient) client).callback;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        PayCallback callback = (PayCallback) ((PayClient) client).callback;
                        if (callback != null) {
                            callback.onError(resultInfo);
                        }
                    }
                }
                ((PayClient) client).callback = null;
                return;
            }
            case 4:
                switch (message.what) {
                    case 1: {
                        Action action = (Action) message.obj;
                        ((Dispatcher) target).performSubmit(action, true);
                        break;
                    }
                    case 2: {
                        Action action = (Action) message.obj;
                        Dispatcher dispatcher = (Dispatcher) target;
                        String key = action.key;
                        // The hunter leaves hunterMap only when cancel() succeeds; otherwise it
                        // keeps serving its other actions.
                        BitmapHunter hunter = (BitmapHunter) dispatcher.hunterMap.get(key);
                        if (hunter != null) {
                            hunter.detach(action);
                            if (hunter.cancel()) {
                                dispatcher.hunterMap.remove(key);
                                if (action.picasso.loggingEnabled) {
                                    Utils.log("Dispatcher", "canceled", action.request.logId());
                                }
                            }
                        }
                        // A canceled action must also leave the paused set, or resuming its tag
                        // would bring it back.
                        if (dispatcher.pausedTags.contains(action.tag)) {
                            dispatcher.pausedActions.remove(action.getTarget());
                            if (action.picasso.loggingEnabled) {
                                Utils.log("Dispatcher", "canceled", action.request.logId(),
                                        "because paused request got canceled");
                            }
                        }
                        // Also dropped from the failed set so a later network change does not
                        // replay it.
                        Action failedAction = (Action) dispatcher.failedActions.remove(action.getTarget());
                        if (failedAction != null && failedAction.picasso.loggingEnabled) {
                            Utils.log("Dispatcher", "canceled", failedAction.request.logId(), "from replaying");
                        }
                        break;
                    }
                    case 4: {
                        BitmapHunter hunter = (BitmapHunter) message.obj;
                        Dispatcher dispatcher = (Dispatcher) target;
                        if (MemoryPolicy.shouldWriteToMemoryCache(hunter.memoryPolicy)) {
                            LruCache cache = dispatcher.cache;
                            String key = hunter.key;
                            Bitmap result = hunter.result;
                            // Fail before the size is touched, so the byte count stays consistent.
                            if (key == null || result == null) {
                                throw new NullPointerException("key == null || bitmap == null");
                            }
                            synchronized (cache) {
                                // Add the new bytes, then subtract any replaced bitmap so a key is
                                // never counted twice. Example: replacing a 4 MB entry with a 6 MB
                                // one nets +2 MB.
                                cache.size += Utils.getBitmapBytes(result);
                                Bitmap previous = (Bitmap) cache.map.put(key, result);
                                if (previous != null) {
                                    cache.size -= Utils.getBitmapBytes(previous);
                                }
                            }
                            int maxSize = cache.maxSize;
                            // evict the eldest entries until the cache fits its maximum size
                            while (true) {
                                synchronized (cache) {
                                    // A negative size, or a non-zero size with no entries, means
                                    // the byte accounting broke. Throwing here prevents an endless
                                    // eviction loop.
                                    if (cache.size < 0 || cache.map.isEmpty() && cache.size != 0) {
                                        throw new IllegalStateException(LruCache.class.getName()
                                                + ".sizeOf() is reporting inconsistent results!");
                                    }
                                    if (cache.size > maxSize && !cache.map.isEmpty()) {
                                        Map.Entry entry = (Map.Entry) cache.map.entrySet().iterator().next();
                                        String eldestKey = (String) entry.getKey();
                                        Bitmap eldestValue = (Bitmap) entry.getValue();
                                        cache.map.remove(eldestKey);
                                        cache.size -= Utils.getBitmapBytes(eldestValue);
                                        continue;
                                    }
                                    break;
                                }
                            }
                        }
                        // Removed from hunterMap whether or not it was cached; batch collects it
                        // for delivery.
                        dispatcher.hunterMap.remove(hunter.key);
                        dispatcher.batch(hunter);
                        if (hunter.picasso.loggingEnabled) {
                            Utils.log("Dispatcher", "batched", Utils.getLogIdsForHunter(hunter, ""), "for completion");
                        }
                        break;
                    }
                    case 5: {
                        BitmapHunter hunter = (BitmapHunter) message.obj;
                        ((Dispatcher) target).performRetry(hunter);
                        break;
                    }
                    case 6: {
                        BitmapHunter hunter = (BitmapHunter) message.obj;
                        ((Dispatcher) target).performError(hunter, false);
                        break;
                    }
                    case 7: {
                        Dispatcher dispatcher = (Dispatcher) target;
                        // Hand the main thread a copy, since this thread keeps reusing and
                        // clearing batch. Message 8 carries the delivery.
                        ArrayList copy = new ArrayList<>(dispatcher.batch);
                        dispatcher.batch.clear();
                        Handler mainThreadHandler = dispatcher.mainThreadHandler;
                        mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(8, copy));
                        // Logging is decided by the first hunter's Picasso instance.
                        if (copy.isEmpty() || !((BitmapHunter) copy.get(0)).picasso.loggingEnabled) {
                            break;
                        }
                        StringBuilder builder = new StringBuilder();
                        for (BitmapHunter hunter : (ArrayList<BitmapHunter>) copy) {
                            if (builder.length() > 0) {
                                builder.append(", ");
                            }
                            builder.append(Utils.getLogIdsForHunter(hunter, ""));
                        }
                        Utils.log("Dispatcher", "delivered", builder.toString());
                        break;
                    }
                    case 9: {
                        NetworkInfo info = (NetworkInfo) message.obj;
                        Dispatcher dispatcher = (Dispatcher) target;
                        ExecutorService service = dispatcher.service;
                        // thread count follows the type of the active network
                        if (service instanceof PicassoExecutorService) {
                            PicassoExecutorService executor = (PicassoExecutorService) service;
                            if (info != null) {
                                if (info.isConnectedOrConnecting()) {
                                    int type = info.getType();
                                    // Type 0 is mobile. Wi-Fi (1), WiMAX (6) and Ethernet (9) get
                                    // 4 threads; other types get 3.
                                    if (type != 0) {
                                        if (type != 1 && type != 6 && type != 9) {
                                            executor.setThreadCount(3);
                                        } else {
                                            executor.setThreadCount(4);
                                        }
                                    } else {
                                        // Slow mobile subtypes get fewer threads: GPRS and EDGE
                                        // get 1, 3G-class subtypes get 2, and LTE-class and
                                        // unknown subtypes get 3.
                                        switch (info.getSubtype()) {
                                            case 1:
                                            case 2:
                                                executor.setThreadCount(1);
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 12:
                                                executor.setThreadCount(2);
                                                break;
                                            case 13:
                                            case 14:
                                            case 15:
                                                executor.setThreadCount(3);
                                                break;
                                            default:
                                                executor.setThreadCount(3);
                                                break;
                                        }
                                    }
                                } else {
                                    // Disconnected or unknown networks fall back to 3 threads.
                                    executor.setThreadCount(3);
                                }
                            } else {
                                executor.setThreadCount(3);
                            }
                        }
                        // Failed actions are replayed only once the network is fully connected,
                        // not while it is still connecting.
                        if (info != null && info.isConnected() && !dispatcher.failedActions.isEmpty()) {
                            Iterator iterator = dispatcher.failedActions.values().iterator();
                            while (iterator.hasNext()) {
                                Action action = (Action) iterator.next();
                                // Removal goes through the iterator; removing through the map
                                // inside this loop would throw ConcurrentModificationException.
                                iterator.remove();
                                if (action.picasso.loggingEnabled) {
                                    Utils.log("Dispatcher", "replaying", action.request.logId());
                                }
                                dispatcher.performSubmit(action, false);
                            }
                        }
                        break;
                    }
                    case 10:
                        break;
                    case 11: {
                        Object tag = message.obj;
                        Dispatcher dispatcher = (Dispatcher) target;
                        // Pausing a tag that is already paused changes nothing.
                        if (!dispatcher.pausedTags.add(tag)) {
                            break;
                        }
                        Iterator iterator = dispatcher.hunterMap.values().iterator();
                        while (iterator.hasNext()) {
                            BitmapHunter hunter = (BitmapHunter) iterator.next();
                            boolean loggingEnabled = hunter.picasso.loggingEnabled;
                            Action single = hunter.action;
                            ArrayList joined = hunter.actions;
                            boolean hasMultiple = joined != null && !joined.isEmpty();
                            if (single == null && !hasMultiple) {
                                continue;
                            }
                            // Action tags must be non-null here, or equals throws.
                            if (single != null && single.tag.equals(tag)) {
                                hunter.detach(single);
                                dispatcher.pausedActions.put(single.getTarget(), single);
                                if (loggingEnabled) {
                                    Utils.log("Dispatcher", "paused", single.request.logId(),
                                            "because tag '" + tag + "' was paused");
                                }
                            }
                            if (hasMultiple) {
                                // Walking from the end keeps the remaining indices valid if detach
                                // shrinks this list.
                                for (int index = joined.size() - 1; index >= 0; index--) {
                                    Action action = (Action) joined.get(index);
                                    if (action.tag.equals(tag)) {
                                        hunter.detach(action);
                                        dispatcher.pausedActions.put(action.getTarget(), action);
                                        if (loggingEnabled) {
                                            Utils.log("Dispatcher", "paused", action.request.logId(),
                                                    "because tag '" + tag + "' was paused");
                                        }
                                    }
                                }
                            }
                            // Only hunters that accept cancellation are dropped, and through the
                            // iterator, to avoid ConcurrentModificationException.
                            if (hunter.cancel()) {
                                iterator.remove();
                                if (loggingEnabled) {
                                    Utils.log("Dispatcher", "canceled", Utils.getLogIdsForHunter(hunter, ""),
                                            "all actions paused");
                                }
                            }
                        }
                        break;
                    }
                    case 12: {
                        Object tag = message.obj;
                        Dispatcher dispatcher = (Dispatcher) target;
                        // Resuming a tag that was not paused changes nothing.
                        if (!dispatcher.pausedTags.remove(tag)) {
                            break;
                        }
                        Iterator iterator = dispatcher.pausedActions.values().iterator();
                        while (iterator.hasNext()) {
                            Action action = (Action) iterator.next();
                            if (action.tag.equals(tag)) {
                                // Created only on the first match, so nothing is sent to the main
                                // thread when no paused action has this tag.
                                if (list == null) {
                                    list = new ArrayList<>();
                                }
                                list.add(action);
                                iterator.remove();
                            }
                        }
                        if (list != null) {
                            Handler mainThreadHandler = dispatcher.mainThreadHandler;
                            mainThreadHandler.sendMessage(mainThreadHandler.obtainMessage(13, list));
                        }
                        break;
                    }
                    default:
                        // Unhandled codes are handed to Picasso.HANDLER together with this handler
                        // and the message.
                        Picasso.HANDLER.post(new TaskRunnable(this, message, 27));
                        break;
                }
                return;
            case 5: {
                int what = message.what;
                Object stats = target;
                if (what == 0) {
                    ((Stats) stats).cacheHits += 1L;
                } else if (what == 1) {
                    ((Stats) stats).cacheMisses += 1L;
                } else if (what == 2) {
                    Stats decodeStats = (Stats) stats;
                    // Running average by integer division. Example: sizes 3 and 4 give total 7 and
                    // average 7 / 2 = 3.
                    long size = message.arg1;
                    int count = ++decodeStats.originalBitmapCount;
                    decodeStats.averageOriginalBitmapSize = (decodeStats.totalOriginalBitmapSize += size) / count;
                } else if (what == 3) {
                    Stats transformStats = (Stats) stats;
                    long size = message.arg1;
                    transformStats.transformedBitmapCount++;
                    transformStats.averageTransformedBitmapSize =
                            (transformStats.totalTransformedBitmapSize += size) / transformStats.transformedBitmapCount;
                } else if (what == 4) {
                    Stats downloadStats = (Stats) stats;
                    // The download size comes boxed in obj, and it is unboxed in the addition
                    // below.
                    Long size = (Long) message.obj;
                    downloadStats.downloadCount++;
                    long total = downloadStats.totalDownloadSize;
                    downloadStats.averageDownloadSize =
                            (downloadStats.totalDownloadSize = size + total) / downloadStats.downloadCount;
                } else {
                    Picasso.HANDLER.post(new TaskRunnable(this, message, 29));
                }
                return;
            }
            default:
                super.handleMessage(message);
                return;
        }
    }
}
