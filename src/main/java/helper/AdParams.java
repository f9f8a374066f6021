package helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.net.bean.CheckTypeBack;
import com.library.net.bean.PicParamsBean;
import com.library.net.bean.RecommendBannerBack;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;
import com.library.net.http.ApiFactory;

import java.lang.reflect.Type;
import java.util.List;

/**
 * What the app keeps in its default preferences: the server's ad settings (saved as JSON by
 * {@link com.weltatra.ztdh.app.base.ResultConsumer}), the session token and account, the search
 * history and the lists shown before the network answers.
 */
public final class AdParams {
    public static final String KEY_CONFIG = "task_base_config";
    public static final String KEY_AD_IDS = "task_ids";
    public static final String KEY_PHOTO_ADS = "photo_ads";
    public static final String KEY_TOKEN = "login_header_token";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_SEARCH_HISTORY = "union_search_history";
    /** Written by RankResponseConsumer. */
    public static final String KEY_TYPES = "rankListImg";
    /** Written by HomeRecommendResponseConsumer. */
    public static final String KEY_BANNERS = "homeListImg";

    private static final Gson GSON = new Gson();

    private AdParams() {
    }

    /** The ad and task switches (getTaskBaseConfig), or null before the first answer. */
    public static TaskConfigBean getConfig(SharedPreferences prefs) {
        return read(prefs, KEY_CONFIG, TaskConfigBean.class);
    }

    public static TaskConfigBean getConfig(Context context) {
        return getConfig(prefs(context));
    }

    public static void saveConfig(SharedPreferences prefs, Object config) {
        write(prefs, KEY_CONFIG, config);
    }

    /** The ad code ids (getTaskId), or null before the first answer. */
    public static TaskIdsBack getAdIdConfig(SharedPreferences prefs) {
        return read(prefs, KEY_AD_IDS, TaskIdsBack.class);
    }

    public static TaskIdsBack getAdIdConfig(Context context) {
        return getAdIdConfig(prefs(context));
    }

    public static void saveAdIdConfig(SharedPreferences prefs, Object ids) {
        write(prefs, KEY_AD_IDS, ids);
    }

    /** The picture ads of the pages (getPhotoAds), or null before the first answer. */
    public static List<PicParamsBean> getPhotoAds(SharedPreferences prefs) {
        return read(prefs, KEY_PHOTO_ADS, new TypeToken<List<PicParamsBean>>() {
        }.getType());
    }

    public static List<PicParamsBean> getPhotoAds(Context context) {
        return getPhotoAds(prefs(context));
    }

    public static void savePhotoAds(SharedPreferences prefs, Object ads) {
        write(prefs, KEY_PHOTO_ADS, ads);
    }

    /** The session token (a visitor's or a signed-in user's); empty when there is none. */
    public static String getToken(SharedPreferences prefs) {
        return prefs.getString(KEY_TOKEN, "");
    }

    public static String getToken(Context context) {
        return getToken(prefs(context));
    }

    /** Keeps the session token and sends it with the requests from now on. */
    public static void saveToken(SharedPreferences prefs, String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
        ApiFactory.apiHeaderToken = token;
    }

    public static void savePhone(SharedPreferences prefs, String phone) {
        prefs.edit().putString(KEY_PHONE, phone).apply();
    }

    public static void saveUserName(SharedPreferences prefs, String userName) {
        prefs.edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * Adds word at the end of the search history, whose entries are joined by ";".
     */
    public static void appendSearchHistory(SharedPreferences prefs, String word) {
        String history = prefs.getString(KEY_SEARCH_HISTORY, "");
        prefs.edit().putString(KEY_SEARCH_HISTORY, TextUtils.isEmpty(history) ? word : history + ";" + word).apply();
    }

    /** The content types last shown by the rank page, or null. */
    public static List<CheckTypeBack> loadTypeCache(SharedPreferences prefs) {
        return read(prefs, KEY_TYPES, new TypeToken<List<CheckTypeBack>>() {
        }.getType());
    }

    /** The home banners last shown, or null. */
    public static List<RecommendBannerBack> readBannerList(SharedPreferences prefs) {
        return read(prefs, KEY_BANNERS, new TypeToken<List<RecommendBannerBack>>() {
        }.getType());
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static void write(SharedPreferences prefs, String key, Object value) {
        prefs.edit().putString(key, GSON.toJson(value)).apply();
    }

    private static <T> T read(SharedPreferences prefs, String key, Type type) {
        String json = prefs.getString(key, "");
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, type);
    }
}
