/*
 * Mode 1 leaves queue null and sets head and tail to -1 with size 0. Any other mode allocates a
 * LinkedList in queue.
 */
package com.weltatra.ztdh.app.read;

import java.util.LinkedList;

public final class PendingQueue {
    public Object queue;
    public int head;
    public int size;
    public int tail;
    public PendingQueue(int mode) {
        if (mode != 1) {
            this.queue = new LinkedList();
        } else {
            this.head = -1;
            this.size = 0;
            this.tail = -1;
        }
    }
}
