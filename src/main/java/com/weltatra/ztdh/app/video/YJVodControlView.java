/*
 * A media-player control overlay with two parallel bottom bars, one for windowed and one for
 * fullscreen mode, each with its own play button, seek bar and time labels, plus a thin bottom
 * progress bar shared by both. The ControlWrapper given to attach drives it through play-state,
 * screen-mode, visibility, lock and progress callbacks, and the view picks which bar to touch by
 * asking the wrapper whether it is fullscreen. While the user drags a seek bar, isTracking makes
 * the periodic progress updates skip. On release, the seek bar's fraction is turned into a
 * position and sent to the player. Each progress update is also forwarded to VideoDetailActivity
 * when a progress listener has been set.
 */
package com.weltatra.ztdh.app.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.util.PlayerUtils;

import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailProgressListener;

import xyz.doikki.videoplayer.controller.ControlWrapper;

import app.video.click.CoinCountdownTimer;
import app.video.click.YJVodControlClickHandler;

import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Besides its own click and seek handling, it gives four further buttons a
 * YJVodControlClickHandler built with this view and an index from 0 to 3.
 */
public class YJVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The windowed and fullscreen controls are kept as separate widget sets, and every progress
     * and play-state update writes to both sets.
     */
    public final ImageView fullscreenView;
    public final LinearLayout bottomContainer;
    public final SeekBar seekBar;
    public final TextView totalTimeView;
    public final TextView currTimeView;
    public final ImageView playButton;
    public final ProgressBar bottomProgress;

    public final TextView totalTimeFullView;
    public final TextView currTimeFullView;
    public final LinearLayout bottomContainerFull;
    public final SeekBar seekBarFull;

    public final ImageView playButtonFull;
    /**
     * Null until attach runs. Clicks, seeks and play-state callbacks all dereference
     * it, so it must be set before the view receives any of them.
     */
    public ControlWrapper player;
    /**
     * When non-null, each setProgress casts this to VideoDetailProgressListener, so any value set
     * here must be of that type.
     */
    public CoinCountdownTimer progressListener;

    /**
     * Set while the user drags a seek bar, so that setProgress leaves the thumb alone.
     */
    public boolean isTracking;

    public YJVodControlView(@NonNull Context context) {
        this(context, null);
    }

    public YJVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Starts GONE until a play state shows it. The layout comes from getLayoutId, and every id
     * looked up below is dereferenced at once, so any layout returned there must contain all of
     * them.
     */
    public YJVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullscreenView = findViewById(R.id.fullscreen);
        fullscreenView.setOnClickListener(this);

        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);

        totalTimeFullView = findViewById(R.id.total_time_full);
        currTimeFullView = findViewById(R.id.curr_time_full);
        bottomContainerFull = findViewById(R.id.bottom_container_full);
        seekBarFull = findViewById(R.id.seekBar_full);
        seekBarFull.setOnSeekBarChangeListener(this);
        playButtonFull = findViewById(R.id.iv_play_full);
        playButtonFull.setOnClickListener(this);
        ImageView iv_play_next_full = findViewById(R.id.iv_play_next_full);
        TextView speedSetting = findViewById(R.id.speedSetting);

        iv_play_next_full.setOnClickListener(new YJVodControlClickHandler(this, 0));
        findViewById(R.id.skip_start_end).setOnClickListener(new YJVodControlClickHandler(this, 1));
        speedSetting.setOnClickListener(new YJVodControlClickHandler(this, 2));
        findViewById(R.id.select_id).setOnClickListener(new YJVodControlClickHandler(this, 3));

    }

    public int getLayoutId() {
        return R.layout.video_layout_vod_control_view;
    }


    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            player.toggleFullScreen(activity);
        } else if (id == R.id.iv_play || id == R.id.iv_play_full) {
            player.togglePlay();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // seek bar setProgress calls from setProgress also fire this callback. Only user drags should
        // rewrite the time label.
        if (!fromUser) {
            return;
        }

        long duration = player.getDuration();
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
        if (currTimeFullView != null) {
            currTimeFullView.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
        player.stopFadeOut();
        player.stopProgress();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long duration = player.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        player.seekTo((int) newPosition);
        isTracking = false;
        player.startFadeOut();
        player.startProgress();
    }

    @Override
    public final void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                playButton.setSelected(true);
                playButtonFull.setSelected(true);
                if(player.isFullScreen()){
                    bottomContainerFull.setVisibility(GONE);
                } else {
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                player.startFadeOut();
                break;
            case 4:
                playButton.setSelected(false);
                playButtonFull.setSelected(false);
                break;
            case 6:
                playButton.setSelected(player.isPlaying());
                playButtonFull.setSelected(player.isPlaying());
                player.stopFadeOut();
                break;
            case 7:
                playButton.setSelected(player.isPlaying());
                playButtonFull.setSelected(player.isPlaying());
                player.startFadeOut();
                break;
            case 0:
            case 5:
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                seekBarFull.setProgress(0);
                seekBarFull.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public final void setProgress(int duration, int current) {
        if (isTracking) {
            return;
        }
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (1.0 * current / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = player.getBufferedPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (seekBarFull != null) {
            if (duration > 0) {
                seekBarFull.setEnabled(true);
                int pos = (int) (1.0 * current / duration * seekBarFull.getMax());
                seekBarFull.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBarFull.setEnabled(false);
            }
            int percent = player.getBufferedPercentage();
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBarFull.setSecondaryProgress(seekBarFull.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBarFull.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (totalTimeView != null)
            totalTimeView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeView != null)
            currTimeView.setText(PlayerUtils.stringForTime(current));
        if (totalTimeFullView != null)
            totalTimeFullView.setText(PlayerUtils.stringForTime(duration));
        if (currTimeFullView != null)
            currTimeFullView.setText(PlayerUtils.stringForTime(current));
        // The duration and position forwarded here are the same values just shown in the labels.
        if (progressListener != null) {
            VideoDetailActivity.onPlayProgress(((VideoDetailProgressListener) progressListener).activity, duration, current);
        }
    }

    @Override
    public final void onPlayerStateChanged(int screenMode) {
        switch (screenMode) {
            case 11:
                fullscreenView.setSelected(true);
                player.isShowing();
                if(!player.isLocked()){
                    bottomContainerFull.setVisibility(player.isShowing() ? VISIBLE : GONE);
                    bottomContainer.setVisibility(GONE);
                }
                break;
            case 10:
                fullscreenView.setSelected(false);
                bottomContainerFull.setVisibility(GONE);
                bottomContainer.setVisibility(player.isShowing() ? VISIBLE : GONE);
                break;
        }

        Activity activity = PlayerUtils.scanForActivity(getContext());
        // On a display cutout, landscape pads the left edge by the cutout height and reverse
        // landscape pads the right edge, while portrait clears the padding. Any other requested
        // orientation keeps the padding as it was.
        if (activity != null && player.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = player.getCutoutHeight();
            if (player.isFullScreen()) {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    bottomContainerFull.setPadding(0, 0, 0, 0);
                    bottomProgress.setPadding(0, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    bottomContainerFull.setPadding(cutoutHeight, 0, 0, 0);
                    bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    bottomContainerFull.setPadding(0, 0, cutoutHeight, 0);
                    bottomProgress.setPadding(0, 0, cutoutHeight, 0);
                }
            } else {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    bottomContainer.setPadding(0, 0, 0, 0);
                    bottomProgress.setPadding(0, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
                    bottomProgress.setPadding(cutoutHeight, 0, 0, 0);
                } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    bottomContainer.setPadding(0, 0, cutoutHeight, 0);
                    bottomProgress.setPadding(0, 0, cutoutHeight, 0);
                }
            }
        }
    }

    @Override
    public final void attach(ControlWrapper controlWrapper) {
        this.player = controlWrapper;
    }

    @Override
    public final void onLockStateChanged(boolean locked) {
        onVisibilityChanged(!locked, null);
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        player.isFullScreen();
        if(player.isFullScreen()) {
            if (isVisible) {
                bottomContainerFull.setVisibility(VISIBLE);
                if (anim != null) {
                    bottomContainerFull.startAnimation(anim);
                }
            } else {
                bottomContainerFull.setVisibility(GONE);
                if (anim != null) {
                    bottomContainerFull.startAnimation(anim);
                }
            }
        } else {
            if (isVisible) {
                bottomContainer.setVisibility(VISIBLE);
                if (anim != null) {
                    bottomContainer.startAnimation(anim);
                }
            } else {
                bottomContainer.setVisibility(GONE);
                if (anim != null) {
                    bottomContainer.startAnimation(anim);
                }
            }
        }
    }

    /**
     * Passing null stops the forwarding to VideoDetailActivity.
     */
    public void setProgressChangeListener(CoinCountdownTimer progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public View getView() {
        return this;
    }
}
