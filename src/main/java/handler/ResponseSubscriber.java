package handler;

import com.weltatra.ztdh.app.fragment.SearchRankFragment;

/**
 * Pauses image loads while the search rank list flings (see app.recommend.ScrollListener).
 */
public final class ResponseSubscriber extends app.recommend.ScrollListener {

    public ResponseSubscriber(SearchRankFragment owner) {
    }
}
