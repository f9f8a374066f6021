/*
 * Deletes the folders beside today's process track folder whose names, read as day numbers since
 * the epoch, are more than seven days old. Folders with non-numeric names, and newer ones, are
 * left alone.
 */
package tasks;

import java.io.File;

import apm.util.AppLogHelper;

/**
 * Background chores of the crash monitor. Kind 6 deletes the process track folders of days before
 * the last seven.
 */
public final class IndexedTask implements Runnable {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        File today = AppLogHelper.getProcessTrackDir(now);
        File root = today.getParentFile();
        File[] days = root == null ? null : root.listFiles();
        if (days == null) {
            return;
        }
        // Whole UTC days since the epoch, minus seven. At day 20000, oldest is 19993, so folder
        // 19992 is deleted and 19993 stays.
        long oldest = now / 86400000L - 7;
        for (File day : days) {
            try {
                if (Long.parseLong(day.getName()) < oldest) {
                    deleteAll(day);
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static void deleteAll(File file) {
        // Children go first because File.delete fails on a non-empty directory. listFiles gives
        // null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
