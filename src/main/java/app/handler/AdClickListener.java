/*
 * Handles a click on the profile page's ad banner by opening the ad's params string as a URI
 * through an ACTION_VIEW intent, then reporting the ad through AppHolder.
 */
package app.handler;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.MineFragment;

import app.ui.BaseClickListener;

public final class AdClickListener extends BaseClickListener {
    public final MineFragment fragment;
    public final PicParamsBean adParams;

    public AdClickListener(MineFragment fragment, PicParamsBean adParams) {
        this.fragment = fragment;
        this.adParams = adParams;
    }

    @Override
    public final void onClick(View v0) {
        final Intent wantIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(adParams.ad.params));
        // Only starts when some app can handle the URI; the report below runs either way.
        if (wantIntent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
            fragment.startActivity(wantIntent);
        }
        AppHolder.instance.reportAd(1, adParams.ad.id);
    }
}
