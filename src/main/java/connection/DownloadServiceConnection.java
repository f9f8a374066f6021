package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.king.app.updater.service.DownloadService;

import device.identifier.DownloadBuilder;

/**
 * Connection to the update download service: once bound it starts the builder's download
 * (kind 1, the update popup) through the builder's http manager, with the builder's callback.
 */
public final class DownloadServiceConnection implements ServiceConnection {
    public final DownloadBuilder builder;
    public final int kind;

    public DownloadServiceConnection(DownloadBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((DownloadService.DownloadBinder) service).start(builder.config, builder.httpManager, builder.updateCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        builder.serviceConnection = null;
    }
}
