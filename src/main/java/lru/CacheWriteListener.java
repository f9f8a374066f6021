package lru;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the video cache under its size limit (512 MB): when a file has been used it is marked as
 * the newest, and the least recently used files are deleted while the folder is over the limit.
 */
public final class CacheWriteListener {
    public static final long MAX_SIZE = 512L * 1024 * 1024;

    /** Marks file as just used, then trims its folder. */
    public void touch(File file) {
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        File[] files = file.getParentFile() == null ? null : file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= MAX_SIZE) {
                break;
            }
            if (!f.equals(file)) {
                long length = f.length();
                if (f.delete()) {
                    total -= length;
                }
            }
        }
    }
}
