package task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.util2.ResultHandler;

/**
 * Binds a vendor id service, waits up to three seconds for it and reads the id from its binder.
 * Must not run on the main thread, which delivers the binding.
 */
public final class DownloadTask {
    private final Context context;
    private final Intent intent;
    private final ResultHandler reader;

    public DownloadTask(Context context, Intent intent, ResultHandler reader) {
        this.context = context;
        this.intent = intent;
        this.reader = reader;
    }

    /**
     * The id, or null when the service can't be bound, doesn't answer in time or fails.
     */
    public Object execute() {
        LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            IBinder binder = binders.poll(3, TimeUnit.SECONDS);
            return binder == null ? null : reader.readId(binder);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }
}
