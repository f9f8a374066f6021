package app.ui;

import android.os.CountDownTimer;

/**
 * The minute of watching that the task icon counts down. When it has run out the minute is
 * reported for its coins (see {@link VideoHelper#showCoinReward}).
 */
public final class CoinCountdownTimer extends CountDownTimer {

    public CoinCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (VideoHelper.containerView != null) {
            VideoHelper.showCoinReward(VideoHelper.coinType, VideoHelper.showCountdown, VideoHelper.containerView);
        }
    }
}
