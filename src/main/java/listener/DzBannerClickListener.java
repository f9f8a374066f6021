package listener;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.fragment.collect.DzHomement;

/**
 * A tap on the picture banner of the likes page (see {@link CollectBannerClickListener}).
 */
public final class DzBannerClickListener extends CollectBannerClickListener {

    public DzBannerClickListener(DzHomement fragment, PicParamsBean picParams) {
        super(fragment, picParams);
    }
}
