package storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the video cache proxy learned of each source URL: its length and content type, so a
 * partly cached video can be answered with its whole length.
 */
public final class CacheStorage {
    /** A source's length in bytes (-1 when unknown) and content type. */
    public static final class SourceInfo {
        public final long length;
        public final String mime;

        public SourceInfo(long length, String mime) {
            this.length = length;
            this.mime = mime;
        }
    }

    private final Map<String, SourceInfo> infos = new ConcurrentHashMap<>();

    public SourceInfo get(String url) {
        return infos.get(url);
    }

    public void put(String url, SourceInfo info) {
        infos.put(url, info);
    }
}
