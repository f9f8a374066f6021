package editcollect;

import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;

/**
 * Pauses image loads while the edit list flings (see app.recommend.ScrollListener).
 */
public final class RecyclerScrollListener extends app.recommend.ScrollListener {

    public RecyclerScrollListener(EditCollectActivity owner) {
    }
}
