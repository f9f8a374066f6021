package pool;

import java.util.LinkedList;

/**
 * One size bucket of a bitmap pool: its byte size, the pooled bitmaps, and its neighbours in the
 * pool's usage list ({@link #owner} the one before, {@link #next} the one after).
 */
public final class PoolEntry {
    public PoolEntry owner;
    public int key;
    public LinkedList<Object> items;
    public PoolEntry next;
}
