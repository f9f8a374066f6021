package sorting;

/**
 * When this process started (uptime millis), or -1 before it is recorded.
 */
public final class StartupRecord {
    private static final StartupRecord INSTANCE = new StartupRecord();

    public long startTime = -1L;

    public static StartupRecord getInstance() {
        return INSTANCE;
    }
}
