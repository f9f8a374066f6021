package remote;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Shows the volume (0 to 100) while the film is cast to a TV and the volume keys are pressed.
 */
public class VolumeController extends CenterPopupView {
    private final ProgressBar bar;

    public VolumeController(Context context) {
        super(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
    }

    @Override
    protected void onCreate() {
        contentView.addView(bar, new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows volume, from 0 to 100. */
    public void setVolume(int volume) {
        bar.setProgress(volume);
    }
}
