package com.weltatra.ztdh.app.activity.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

/**
 * Main-thread handler of a screen's delayed steps. For the Recommend page, message 0 shows the
 * next hot search word in its search box (which queues the following one); the video detail
 * screen only clears its messages.
 */
public final class KeywordHandler extends Handler {
    public final Object owner;

    public KeywordHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && owner instanceof RecommendFragment) {
            RecommendFragment fragment = (RecommendFragment) owner;
            // Stops when the page's view is gone.
            if (fragment.binding != null && fragment.isAdded()) {
                RecommendFragment.showNextKeyword(fragment);
            }
        }
    }
}
