package ad;

import android.app.Activity;
import android.view.ViewGroup;

import loader.AdLoadCallback;

/**
 * Loads an ad into a given frame.
 */
public interface AdListener {
    /**
     * Loads the ad of the code id at the given size into container and tells callback how it
     * went. Type 0 is a full-page ad of a vertical video feed.
     */
    void load(int type, Activity activity, String codeId, int width, int height, ViewGroup container, AdLoadCallback callback);
}
