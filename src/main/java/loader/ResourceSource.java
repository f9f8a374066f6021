package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Makes the fetcher that opens a file of the app's assets.
 */
public interface ResourceSource {
    DataFetcher<?> createAssetFetcher(AssetManager assetManager, String path);
}
