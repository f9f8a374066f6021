package progress;

import java.util.LinkedHashMap;
import java.util.Map;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Keeps where each URL the film player played was left, while the app runs, so the same URL
 * played again goes on from there. The most recent 100 URLs are kept.
 */
public class PlayProgressManager extends ProgressManager {
    private static final int MAX_ENTRIES = 100;
    private static final Map<String, Long> PROGRESS = new LinkedHashMap<String, Long>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    @Override
    public void saveProgress(String url, long progress) {
        if (url == null) {
            return;
        }
        synchronized (PROGRESS) {
            if (progress == 0) {
                PROGRESS.remove(url);
            } else {
                PROGRESS.put(url, progress);
            }
        }
    }

    @Override
    public long getSavedProgress(String url) {
        if (url == null) {
            return 0;
        }
        synchronized (PROGRESS) {
            Long progress = PROGRESS.get(url);
            return progress == null ? 0 : progress;
        }
    }
}
