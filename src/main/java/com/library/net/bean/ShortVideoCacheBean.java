package com.library.net.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode ranges of a short drama that reward ads have unlocked on this device.
 */
public class ShortVideoCacheBean {

    public List<NumLockBean> lockList = new ArrayList<>();

    public List<NumLockBean> getLockList() {
        return lockList;
    }

    /**
     * Episode indexes from and to, both included.
     */
    public static class NumLockBean {

        public int from;

        public int to;

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }
    }
}
