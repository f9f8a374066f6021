package observer;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Message;

import com.weltatra.ztdh.app.service.AppDownloadService;

/**
 * Watches the download provider while the service downloads the update, and sends the bytes so far
 * and the total of the service's download to its event handler (message 1: arg1 so far, arg2
 * total).
 */
public final class DownloadObserver extends ContentObserver {
    public final AppDownloadService service;

    public DownloadObserver(AppDownloadService service) {
        super(service.eventHandler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        try (Cursor cursor = service.downloadManager.query(new DownloadManager.Query().setFilterById(service.downloadId))) {
            if (cursor != null && cursor.moveToFirst()) {
                int done = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                int total = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                Message.obtain(service.eventHandler, 1, done, total).sendToTarget();
            }
        }
    }
}
