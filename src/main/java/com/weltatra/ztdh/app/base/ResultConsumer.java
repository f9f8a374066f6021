package com.weltatra.ztdh.app.base;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.library.net.bean.BaseResponse;

import helper.AdParams;

import io.reactivex.functions.Consumer;

/**
 * Takes a server answer by kind: 0 the picture ads, 1 the ad code ids, 2 the ad and task config,
 * each kept in the preferences through {@link AdParams} on code 200 and handed to the callback;
 * 5 hands any answer's data to the callback, with whether its code was 200.
 */
public final class ResultConsumer implements Consumer<BaseResponse> {
    public final AppGlobals owner;
    public final ApiCallback callback;
    public final int kind;

    public ResultConsumer(AppGlobals owner, ApiCallback callback, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    public ResultConsumer(ApiCallback callback, int kind) {
        this(null, callback, kind);
    }

    @Override
    public void accept(BaseResponse response) {
        if (kind == 5) {
            callback.onSuccess(response.getData(), response.getCode() == 200);
            return;
        }
        if (response.getCode() != 200) {
            if (callback != null) {
                callback.onError(new Exception(response.getMsg()));
            }
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.appContext);
        switch (kind) {
            case 0:
                AdParams.savePhotoAds(prefs, response.getData());
                break;
            case 1:
                AdParams.saveAdIdConfig(prefs, response.getData());
                break;
            default:
                AdParams.saveConfig(prefs, response.getData());
                break;
        }
        if (callback != null) {
            callback.onSuccess(response.getData(), true);
        }
    }
}
