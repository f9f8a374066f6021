package config;

import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.bean.UserInfoBean;

/**
 * Reads the server's ad settings that {@link helper.AdParams} keeps: a switch or number of an ad
 * type's page, and the ad code id of a page.
 */
public final class AdConfigReader {

    private AdConfigReader() {
    }

    /**
     * The value of page (e.g. "INDEX") of ad type (e.g. "APP_INSERT") for the user's group
     * (userType + 1 + isVip; no user counts as a visitor), else the page's own value; null when the
     * config or the page is missing.
     */
    public static String getValue(UserInfoBean user, String type, String page, TaskConfigBean config) {
        if (config == null || config.adTypeConfigList == null) {
            return null;
        }
        int group = user == null ? 1 : user.userType + 1 + user.isVip;
        for (TaskConfigBean.AdTypeConfigBean adType : config.adTypeConfigList) {
            if (!type.equals(adType.flag) || adType.adPageConfigList == null) {
                continue;
            }
            for (TaskConfigBean.AdPageConfigBean adPage : adType.adPageConfigList) {
                if (!page.equals(adPage.flag)) {
                    continue;
                }
                if (adPage.userList != null) {
                    for (TaskConfigBean.UserListBean entry : adPage.userList) {
                        if (entry.id == group && entry.value != null) {
                            return entry.value;
                        }
                    }
                }
                return adPage.value;
            }
        }
        return null;
    }

    /**
     * The ad code id of page of ad type, or null.
     */
    public static String getAdId(String type, String page, TaskIdsBack ids) {
        if (ids == null || ids.adTypeList == null) {
            return null;
        }
        for (TaskIdsBack.AdTypeBean adType : ids.adTypeList) {
            if (!type.equals(adType.flag) || adType.adIdList == null) {
                continue;
            }
            for (TaskIdsBack.AdIdBean adId : adType.adIdList) {
                if (page.equals(adId.flag)) {
                    return adId.codeId;
                }
            }
        }
        return null;
    }
}
