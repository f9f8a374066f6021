package logging;

import android.content.Context;

import device.OaidResult;

/**
 * A vendor OAID source whose failures go to the log.
 */
public interface LogSink {
    OaidResult fetchOaidWithLog(Context context);

    boolean checkSupported(Context context);
}
