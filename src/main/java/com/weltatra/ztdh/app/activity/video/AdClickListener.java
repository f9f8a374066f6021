/*
 * Handles a tap on an ad image in the video detail screen by opening the ad's params string as a
 * URI with a VIEW intent, then reporting the click to the app holder with the ad's id.
 */
package com.weltatra.ztdh.app.activity.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.base.AppGlobals;
import com.weltatra.ztdh.app.base.AppHolder;

import org.slf4j.Logger;

import app.ui.BaseClickListener;

public final class AdClickListener extends BaseClickListener {
    public final VideoDetailActivity activity;
    public final PicParamsBean picParams;

    public AdClickListener(VideoDetailActivity videoDetailActivity, PicParamsBean picParamsBean) {
        this.activity = videoDetailActivity;
        this.picParams = picParamsBean;
    }

    @Override
    public final void onClick(View view) {
        PicParamsBean picParamsBean = this.picParams;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(picParamsBean.ad.params));
        Context context = this.activity;
        // resolveActivity checks that some installed app can handle the URI, so startActivity is
        // skipped instead of throwing when none can. The report below runs either way.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        Logger logger = AppGlobals.logger;
        // The click is reported with kind 1 and the ad id whether or not an activity was launched.
        AppHolder.instance.reportAd(1, picParamsBean.ad.id);
    }
}
