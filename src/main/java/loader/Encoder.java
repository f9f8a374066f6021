package loader;

import java.io.File;

import resource.Callback;

/**
 * Writes loaded data to a file; true when it was written.
 */
public interface Encoder {
    boolean writeStreamToFile(Object data, File file, Callback callback);
}
