package app.util2;

import android.os.Handler;

/**
 * One running analytics instance: its event engine, the instance it belongs to, and how its
 * stored events are reported (uploader, request header, session, event storage, and the handler
 * that retries a failed report, message 8).
 */
public class AppContext {
    public final LogEngine engine = new LogEngine();
    public final AppLogInstance appLog;
    public final ReportUploader reportUploader = new ReportUploader();
    public HeaderProvider headerProvider;
    public final SessionInfo sessionInfo = new SessionInfo();
    public long lastUploadFailTime;
    public Handler handler;
    private final EventStorage storage = new EventStorage(new app.cache.MultiTypeHandler());

    public AppContext(AppLogInstance appLog) {
        this.appLog = appLog;
    }

    public EventStorage getStorage() {
        return storage;
    }
}
