package app.util2;

/**
 * One running analytics instance: its event engine and the instance it belongs to.
 */
public class AppContext {
    public final LogEngine engine = new LogEngine();
    public final AppLogInstance appLog;

    public AppContext(AppLogInstance appLog) {
        this.appLog = appLog;
    }
}
