// Stand-in helper for the DJX short-drama SDK (not an SDK class): where the stand-in gets its dramas.
// It asks the app's backend: GET <base_url>djx/drama?ids=1,2 (all dramas without ids), answered by a
// JSON array of {id, title, total, cover_image, desc, type}. base_url is the default
// SharedPreferences key "base_url", else the app's string resource "base_url".
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bytedance.sdk.djx.model.DJXDrama;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class DJXCatalog {
    static final String PATH = "djx/drama";
    /** Error code of a request that got no usable answer. */
    static final int ERROR_NETWORK = -1;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DJXCatalog() {
    }

    /** Fetches the dramas with the given ids (all when ids is empty); answers on the main thread. */
    static void fetch(Context context, List<Long> ids, IDJXService.IDJXCallback<List<DJXDrama>> callback) {
        Request request;
        try {
            String url = baseUrl(context) + PATH + (ids == null || ids.isEmpty() ? "" : "?ids=" + TextUtils.join(",", ids));
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            MAIN.post(() -> callback.onError(ERROR_NETWORK, String.valueOf(e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(ERROR_NETWORK, String.valueOf(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        MAIN.post(() -> callback.onError(r.code(), r.message()));
                        return;
                    }
                    List<DJXDrama> dramas = parse(r.body().string());
                    MAIN.post(() -> callback.onSuccess(dramas));
                } catch (IOException | JSONException e) {
                    MAIN.post(() -> callback.onError(ERROR_NETWORK, String.valueOf(e)));
                }
            }
        });
    }

    static String baseUrl(Context context) {
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString("base_url", null);
        if (TextUtils.isEmpty(url)) {
            int res = context.getResources().getIdentifier("base_url", "string", context.getPackageName());
            url = res != 0 ? context.getString(res) : "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static List<DJXDrama> parse(String body) throws JSONException {
        JSONArray array = new JSONArray(body);
        List<DJXDrama> dramas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            DJXDrama drama = new DJXDrama();
            drama.id = o.getLong("id");
            drama.title = o.optString("title");
            drama.total = o.optInt("total");
            drama.coverImage = o.optString("cover_image");
            drama.desc = o.optString("desc");
            drama.type = o.optString("type");
            dramas.add(drama);
        }
        return dramas;
    }

    /** An episode's id: unique per drama and episode, and small enough for an int. */
    static long groupId(DJXDrama drama, int index) {
        return drama.id * 1000 + index;
    }

    /** The event map the listeners get for episode index of drama. */
    static Map<String, Object> eventMap(DJXDrama drama, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama.id);
        map.put("group_id", groupId(drama, index));
        map.put("index", index);
        map.put("total", drama.total);
        map.put("title", drama.title);
        map.put("type", drama.type);
        map.put("desc", drama.desc);
        map.put("cover_image", drama.coverImage);
        return map;
    }
}
