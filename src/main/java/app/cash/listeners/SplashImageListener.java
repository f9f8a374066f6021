/*
 * Reacts to the Glide load of the splash picture: a failure moves the activity on at once, while
 * success shows the skip button and starts a type 0 CountDownTickTimer that reads this listener's
 * activity and picParams.
 */
package app.cash.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.library.net.bean.PicParamsBean;
import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.databinding.AcMediationSplashBinding;


public final class SplashImageListener implements RequestListener<Drawable> {
    public final SplashActivity activity;
    public final PicParamsBean picParams;

    public SplashImageListener(SplashActivity splashActivity, PicParamsBean picParamsBean) {
        this.activity = splashActivity;
        this.picParams = picParamsBean;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> imageTarget, boolean isFirstResource) {
        activity.requestVisitorOrHome();
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((AcMediationSplashBinding) SplashActivity.getRootBinding(activity)).skip.setText(picParams.COUNT_DOWN + "s");
        ((AcMediationSplashBinding) SplashActivity.getContentBinding(activity)).skip.setVisibility(View.VISIBLE);
        ((AcMediationSplashBinding) SplashActivity.getLayoutBinding(activity)).skip.setOnClickListener(new ActionClickListener(this, 0));
        // COUNT_DOWN must parse as a decimal integer and gives the length in seconds; e.g. "5"
        // gives 5000 ms. The timer is stored on the activity before it is started.
        activity.countDownTimer = new CountDownTickTimer((long) (Integer.parseInt(picParams.COUNT_DOWN) * 1000), this, 0);
        activity.countDownTimer.start();
        return false;
    }
}
