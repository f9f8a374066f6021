package app.image.loader;

import java.util.HashMap;

import A3.LoadCallback;

/**
 * Downloads a file over http for the app update.
 */
public interface DownloadParser {
    /**
     * Downloads url into the file at path, sending the headers, and tells the callback.
     */
    void load(String url, String path, HashMap headers, LoadCallback callback);

    /** Stops the download under way. */
    void cancel();
}
