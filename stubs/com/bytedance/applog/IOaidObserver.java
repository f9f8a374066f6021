// Stand-in for RangersAppLog's IOaidObserver with its Oaid value (the tree uses the value only).
package com.bytedance.applog;

public interface IOaidObserver {
    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
