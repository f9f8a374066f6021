package imageconfig;

import android.content.res.Resources;

/**
 * Options of an image request: the resources it decodes against and its cache setting.
 */
public final class RequestOptionsHolder {
    public final Resources resources;
    public CacheHolder cacheHolder;

    public RequestOptionsHolder(Resources resources) {
        this.resources = resources;
    }
}
