package logger;

import app.util2.SdkLogger;

/**
 * The log of the device id readers.
 */
public class Logger extends SdkLogger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }
}
