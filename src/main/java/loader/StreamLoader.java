package loader;

import android.content.Context;

import model.RequestContext;

/**
 * Opens a media store Uri as the data class, through the loader for files when the media has a
 * file path and the loader for Uris otherwise.
 */
public final class StreamLoader implements RequestContext {
    public final Context context;
    public final Object fileLoader;
    public final Object uriLoader;
    public final Class<?> dataClass;

    public StreamLoader(Context context, Object fileLoader, Object uriLoader, Class<?> dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }
}
