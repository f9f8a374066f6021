package loader;

import android.content.res.AssetManager;

/**
 * Loads files of the app's assets through the fetchers its source makes.
 */
public final class AssetLoader implements Loader {
    public final AssetManager assetManager;
    public final ResourceSource source;

    public AssetLoader(AssetManager assetManager, ResourceSource source) {
        this.assetManager = assetManager;
        this.source = source;
    }
}
