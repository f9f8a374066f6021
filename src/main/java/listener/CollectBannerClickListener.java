package listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.collect.CollectHomement;

import app.ui.BaseClickListener;

/**
 * A tap on the picture banner of a collect page: the ad's link (ad.params) opens in a viewing app
 * and the click is reported.
 */
public class CollectBannerClickListener extends BaseClickListener {
    public final Fragment fragment;
    public final PicParamsBean picParams;

    public CollectBannerClickListener(CollectHomement fragment, PicParamsBean picParams) {
        this((Fragment) fragment, picParams);
    }

    protected CollectBannerClickListener(Fragment fragment, PicParamsBean picParams) {
        this.fragment = fragment;
        this.picParams = picParams;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(picParams.ad.params));
        // Nothing is opened when no app can view the link; the click is reported either way.
        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
        AppHolder.instance.reportAd(1, picParams.ad.id);
    }
}
