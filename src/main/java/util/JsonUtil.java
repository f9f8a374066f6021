package util;

import android.util.SparseArray;

import pool.PoolEntry;

/**
 * The size buckets of a bitmap pool: {@link #pools} maps a byte size to its bucket, and the
 * buckets form a list from the least recently used ({@link #head}) to the most recently used
 * ({@link #tail}).
 */
public class JsonUtil {
    public final SparseArray<PoolEntry> pools = new SparseArray<>();
    public PoolEntry head;
    public PoolEntry tail;

    /**
     * @param kind 9: a bitmap pool's buckets
     */
    public JsonUtil(int kind) {
    }

    /** Moves entry to the most recently used end. */
    public synchronized void touchEntry(PoolEntry entry) {
        if (tail == entry) {
            return;
        }
        removeEntry(entry);
        entry.owner = tail;
        entry.next = null;
        if (tail != null) {
            tail.next = entry;
        }
        tail = entry;
        if (head == null) {
            head = entry;
        }
    }

    /** Unlinks entry from the list. */
    public synchronized void removeEntry(PoolEntry entry) {
        PoolEntry prev = entry.owner;
        PoolEntry next = entry.next;
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.owner = prev;
        }
        if (head == entry) {
            head = next;
        }
        if (tail == entry) {
            tail = prev;
        }
        entry.owner = null;
        entry.next = null;
    }
}
