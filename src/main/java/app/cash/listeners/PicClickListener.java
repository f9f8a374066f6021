/*
 * Opens the splash picture's ad link in whichever app can view it and reports the click.
 */
package app.cash.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.base.AppHolder;

import app.ui.BaseClickListener;

public final class PicClickListener extends BaseClickListener {
    public final SplashActivity activity;
    public final PicParamsBean picParams;

    public PicClickListener(SplashActivity activity, PicParamsBean picParamsBean) {
        this.activity = activity;
        this.picParams = picParamsBean;
    }

    @Override
    public final void onClick(View view) {
        final PicParamsBean param = picParams;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(param.ad.params));
        // resolveActivity returns null when no app handles the URI, and skipping startActivity
        // then avoids ActivityNotFoundException; the report below is sent either way.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        AppHolder.instance.reportAd(1, param.ad.id);
    }
}
