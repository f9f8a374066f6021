package handler;

import com.weltatra.ztdh.app.fragment.RankHomement;

/**
 * Pauses image loads while the rank list flings (see app.recommend.ScrollListener).
 */
public final class IdConstants extends app.recommend.ScrollListener {

    public IdConstants(RankHomement owner) {
    }
}
