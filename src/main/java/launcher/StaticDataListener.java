package launcher;

import callback.ResultCallback;

/**
 * Told the static data of a sign-in session (its elapsed time) when it is reported.
 */
public interface StaticDataListener extends ResultCallback {
    void onData(String data);
}
