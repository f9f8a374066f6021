package resource;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Makes the fetcher that opens a local content Uri.
 */
public interface Fetcher {
    DataFetcher<?> createUriFetcher(Uri uri);
}
