/*
 * Handles messages according to the kind passed to the constructor, with the target cast to the
 * type that kind serves. Kind 0 overrides dispatchMessage, so every message asks the target
 * DialogTimeoutController to dismiss its dialog on the UI thread. Kind 1 relays flag messages to
 * an EventTarget. Kind 2 turns download progress into an EventBus post. Kind 3 reports a payment
 * result to a PayClient's callback. Other kinds fall back to Handler's default handling.
 */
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
import com.squareup.picasso.LruCache;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import messages.BoolFlagMessage;
import event.EventTarget;
import org.simple.eventbus.EventBus;
import payment.PayClient;
import app.runner.TaskRunnable;
import strings.TextJoiner;
import apm.util.LoadingDialog;
import app.ui.PayCallback;

public final class MessageHandler extends Handler {
    public final int kind;
    public final Object target;

    public MessageHandler(Looper looper, Object target, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    /**
     * Binds to the calling thread's Looper, so it must be built on a thread that has one;
     * Handler's no-argument constructor throws otherwise.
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
                // Only what 6688 carrying a BoolFlagMessage is acted on; any other message is
                // ignored.
                if (message.what == 6688) {
                    Object obj = message.obj;
                    if (obj instanceof BoolFlagMessage) {
                        BoolFlagMessage flagMessage = (BoolFlagMessage) obj;
                        TaskRunnable task = new TaskRunnable(eventTarget, flagMessage, 25);
                        // An async flag is posted to the EventTarget's own handler and runs later
                        // on its looper; otherwise the task runs at once on this handler's thread.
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
                    // arg1 is the progress so far and arg2 the total; the arg2 > 0 check keeps the
                    // percentage from dividing by zero.
                    if (arg1 >= 0) {
                        int arg2 = message.arg2;
                        if (arg2 > 0) {
                            MessageFormat.format("{0}%, {1}M/{2}M",
                                    Integer.valueOf((int) ((float) arg1 / arg2 * 100.0F)),
                                    Integer.valueOf(message.arg1 / 1024 / 1024),
                                    Integer.valueOf(message.arg2 / 1024 / 1024));
                            String downloadUrl = ((AppDownloadService) target).downloadUrl;
                            // Example: arg1 = 5242880 and arg2 = 20971520 give percent 25, then
                            // "5" and "20". Both sizes are divided by 1024 twice and truncated, so
                            // anything below 1048576 shows as 0.
                            String[] progress = {TextJoiner.join(new StringBuilder(),
                                    (int) ((float) message.arg1 / message.arg2 * 100.0F), ""),
                                    "" + message.arg1 / 1024 / 1024, "" + message.arg2 / 1024 / 1024};
                            // Subscribers registered on the default EventBus under the tag
                            // download_app_progress receive this three-string array.
                            EventBus.getDefault().post(progress, "download_app_progress");
                        }
                    }
                }
                return;
            case 3: {
                // The loading dialog is hidden for every message, before the what check.
                LoadingDialog.hide();
                int what = message.what;
                Object client = target;
                if (what == 1) {
                    PayResult result = new PayResult((Map) message.obj);
                    String resultInfo = result.getResult();
                    // Only result status "9000" counts as success; any other status, including
                    // null, goes to onError with the result text.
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
            // Kinds 4 and 5 (Picasso's dispatcher and stats handlers, merged in here by the
            // shrinker) are left out: they reach classes Picasso keeps to its own package.
            default:
                super.handleMessage(message);
                return;
        }
    }
}
