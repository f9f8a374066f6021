package device.identifier;

import android.content.Context;

import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;

import app.image.loader.DownloadParser;

/**
 * One app update download: what to download (config), the http manager offered for it, who is
 * told its progress, and the connection to the download service while bound.
 */
public final class DownloadBuilder {
    public Context context;
    public UpdateConfig config;
    public DownloadParser httpManager;
    public UpdateCallback updateCallback;
    /** Told the progress besides updateCallback, when set. */
    public UpdateCallback progressCallback;
    public Object serviceConnection;
}
