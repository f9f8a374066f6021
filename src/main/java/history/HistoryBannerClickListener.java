package history;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.fragment.collect.HistoryHomement;

import listener.CollectBannerClickListener;

/**
 * A tap on the picture banner of the history page (see {@link CollectBannerClickListener}).
 */
public final class HistoryBannerClickListener extends CollectBannerClickListener {

    public HistoryBannerClickListener(HistoryHomement fragment, PicParamsBean picParams) {
        super(fragment, picParams);
    }
}
