package app.idle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.search.SearchActivity;
import com.weltatra.ztdh.app.base.AppHolder;

import app.ui.BaseClickListener;

/**
 * A tap on the search screen's picture banner: the ad's link opens in a viewing app and the
 * click is reported.
 */
public final class AdModeInitializer extends BaseClickListener {
    public final SearchActivity activity;
    public final PicParamsBean picParams;

    public AdModeInitializer(SearchActivity activity, PicParamsBean picParams) {
        this.activity = activity;
        this.picParams = picParams;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picParams.ad.params));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
        AppHolder.instance.reportAd(1, picParams.ad.id);
    }
}
