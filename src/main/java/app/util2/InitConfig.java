package app.util2;

/**
 * The options an analytics instance was started with.
 */
public class InitConfig {
    public boolean screenOrientationEnabled;
    /** How long to wait for the Google advertising id. */
    public long gaidTimeOutMilliSeconds = 10000L;

    public boolean isScreenOrientationEnabled() {
        return screenOrientationEnabled;
    }

    public long getGaidTimeOutMilliSeconds() {
        return gaidTimeOutMilliSeconds;
    }
}
