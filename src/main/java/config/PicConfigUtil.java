package config;

import com.library.net.bean.PicParamsBean;
import com.library.net.bean.UserInfoBean;

import java.util.List;

/**
 * Finds the picture ad of a page among those {@link helper.AdParams#getPhotoAds} keeps.
 */
public final class PicConfigUtil {

    private PicConfigUtil() {
    }

    /**
     * The picture ad whose flag is page (e.g. "AD_SET_OPEN" for the splash), or null when the page
     * has none. Picture ads are the same for every user; user is what the callers hold.
     */
    public static PicParamsBean find(UserInfoBean user, String page, List<PicParamsBean> ads) {
        if (ads == null) {
            return null;
        }
        for (PicParamsBean ad : ads) {
            if (page.equals(ad.flag) && ad.ad != null) {
                return ad;
            }
        }
        return null;
    }
}
