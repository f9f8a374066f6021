package app.cash.listeners;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;
import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.databinding.AcMediationSplashBinding;

import imageload.DataSourceInfo;
import imagerequest.ImageRequestListener;
import imagetarget.ImageTarget;

/**
 * Drives the splash picture: a failed load moves straight on, and a ready image starts the skip
 * countdown.
 */
public final class SplashImageListener implements ImageRequestListener {
    public final SplashActivity activity;
    public final PicParamsBean picParams;

    public SplashImageListener(SplashActivity splashActivity, PicParamsBean picParamsBean) {
        this.activity = splashActivity;
        this.picParams = picParamsBean;
    }

    @Override
    public final void onLoadFailed(GlideException glideException, ImageTarget imageTarget) {
        activity.requestVisitorOrHome();
    }

    @Override
    public final void onResourceReady(Object resource, Object model, DataSourceInfo dataSource) {
        ((AcMediationSplashBinding) SplashActivity.getRootBinding(activity)).skip.setText(picParams.COUNT_DOWN + "s");
        ((AcMediationSplashBinding) SplashActivity.getContentBinding(activity)).skip.setVisibility(View.VISIBLE);
        ((AcMediationSplashBinding) SplashActivity.getLayoutBinding(activity)).skip.setOnClickListener(new ActionClickListener(this, 0));
        // COUNT_DOWN must parse as whole seconds, so 5 gives a 5000 ms timer. The timer takes this
        // listener with type 0, and each tick reads SKIPPED and the activity from here. The timer
        // is kept on the activity.
        activity.countDownTimer = new CountDownTickTimer((long) (Integer.parseInt(picParams.COUNT_DOWN) * 1000), this, 0);
        activity.countDownTimer.start();
    }
}
