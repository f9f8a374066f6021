/*
 * Drives two countdown displays that tick every 1000 ms, with type picking the target: 0 a
 * SplashImageListener, whose activity and picParams feed the splash skip button, and any other
 * value a MoneyFragment, whose binding shows a minutes-and-seconds timer. onTick rewrites the
 * label on each tick, and onFinish either moves the splash screen on or arms the money box with a
 * click handler and a spinning icon.
 */
package app.cash.listeners;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.weltatra.ztdh.app.activity.SplashActivity;
import com.weltatra.ztdh.app.databinding.AcMediationSplashBinding;
import com.weltatra.ztdh.app.databinding.AcMoneyBinding;
import com.weltatra.ztdh.app.fragment.MoneyFragment;
import com.weltatra.ztdh.app.view.CustomRotateAnim;

import strings.StringUtils;

public final class CountDownTickTimer extends CountDownTimer {
    public final int type;
    public final Object target;

    /**
     * millisInFuture is the whole countdown length; the fixed 1000 ms interval sets how often
     * onTick runs.
     */
    public CountDownTickTimer(long millisInFuture, Object target, int type) {
        super(millisInFuture, 1000);
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFinish() {

        switch (type) {
            case 0:
                ((SplashImageListener) target).activity.requestVisitorOrHome();
                break;
            default:
                MoneyFragment frag = (MoneyFragment) target;
                ((AcMoneyBinding) frag.binding).tvTime.setText("立即领取");
                ((AcMoneyBinding) frag.binding).rlBox.setOnClickListener(new ActionClickListener(this, 18));
                Animation animation = CustomRotateAnim.getCustomRotateAnim();
                // One turn takes 500 ms, repeats without end and runs at constant speed because of
                // the linear interpolator.
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setInterpolator(new LinearInterpolator());
                ((AcMoneyBinding) frag.binding).ivBox.startAnimation(animation);
                break;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (type) {
            case 0:
                // SKIPPED is parsed on every tick and must be a decimal integer, or parseInt
                // throws NumberFormatException.
                long time = Integer.parseInt(((SplashImageListener) target).picParams.SKIPPED);
                // Integer division truncates, so 4999 ms reads as 4 s.
                long secondsLeft = millisUntilFinished / 1000;
                SplashActivity activity = ((SplashImageListener) target).activity;
                // Once the seconds left fall to SKIPPED or below, the label gains the skip text
                // and agreed is set; e.g. with SKIPPED "3", 4 s shows "4s" and 3 s shows "3s丨跳过".
                if (time >= secondsLeft) {
                    ((AcMediationSplashBinding) SplashActivity.getBinding(activity)).skip.setText(secondsLeft + "s丨跳过");
                    activity.agreed = true;
                } else {
                    ((AcMediationSplashBinding) SplashActivity.getViewBinding(activity)).skip.setText(secondsLeft + "s");
                }
                break;
            default:
                TextView tvTime = ((AcMoneyBinding) ((MoneyFragment) target).binding).tvTime;
                StringBuilder sb = new StringBuilder();
                // Remaining time is shown as minutes and seconds
                long totalSeconds = millisUntilFinished / 1000;
                // Whichever branch runs below, the result equals minutes = (totalSeconds % 3600) /
                // 60 and seconds = totalSeconds % 60, so whole hours and days are not shown; e.g.
                // 90125 s leaves a day remainder of 3725, which is at least 3600, so seconds =
                // 125, giving 2 min 5 s.
                long dayRemainder = totalSeconds % 86400;
                long seconds = totalSeconds % 3600;
                long minutes;
                if (totalSeconds >= 86400) {
                    long days = totalSeconds / 86400;
                    if (dayRemainder == 0) {
                        minutes = 0;
                        seconds = 0;
                    } else {
                        long rest = totalSeconds - days * 86400;
                        if (rest < 3600 || rest >= 86400) {
                            if (rest < 3600) {
                                minutes = rest / 60;
                                seconds = rest % 60;
                                if (seconds == 0) {
                                    seconds = 0;
                                }
                            } else {
                                minutes = 0;
                                seconds = 0;
                            }
                        } else if (seconds == 0) {
                            minutes = 0;
                            seconds = 0;
                        } else if (seconds >= 60) {
                            minutes = seconds / 60;
                            seconds %= 60;
                            if (seconds == 0) {
                                seconds = 0;
                            }
                        } else if (seconds >= 60) {
                            minutes = 0;
                            seconds = 0;
                        } else {
                            minutes = 0;
                        }
                    }
                } else if (totalSeconds < 3600 || totalSeconds >= 86400) {
                    if (totalSeconds < 3600) {
                        minutes = totalSeconds / 60;
                        seconds = totalSeconds % 60;
                        if (seconds == 0) {
                            seconds = 0;
                        }
                    } else {
                        minutes = 0;
                        seconds = 0;
                    }
                } else if (seconds != 0) {
                    if (seconds >= 60) {
                        minutes = seconds / 60;
                        seconds %= 60;
                        if (seconds == 0) {
                            seconds = 0;
                        }
                    } else if (seconds < 60) {
                        minutes = 0;
                    } else {
                        minutes = 0;
                        seconds = 0;
                    }
                } else {
                    minutes = 0;
                    seconds = 0;
                }
                // Values below 10 go through StringUtils.pad with "0", larger ones are appended as
                // plain numbers, and 分 and 秒 follow minutes and seconds.
                sb.append(minutes < 10 ? (Object) StringUtils.pad("0", minutes) : (Object) Long.valueOf(minutes));
                sb.append("分");
                sb.append(seconds < 10 ? (Object) StringUtils.pad("0", seconds) : (Object) Long.valueOf(seconds));
                sb.append("秒");
                tvTime.setText(sb.toString());

                break;
        }


    }
}
