/*
 * Drives the overlay drawn over one vertical video. It binds the inflated layout's like, collect,
 * forward, tag, title and description views, hands their clicks to TikTokClickHandler, and reacts
 * to player callbacks through IControlComponent. Play-state changes toggle the thumbnail, loading
 * view and play button and start or stop the controller's progress updates. setProgress maps the
 * playback position onto the seek bar, and releasing a drag maps the bar back into a seekTo. A
 * shared hideControlsRunnable is posted 4000 ms out during playback, and the count-update methods
 * act only when their position matches currentPosition.
 */
package com.weltatra.ztdh.app.video;

import app.events.ViewClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotix.expandabletextview.widget.ExpandableTextView;
import com.library.net.view.DYLoadingView;
import com.weltatra.ztdh.app.R;

import app.video.click.HideControlsRunnable;
import app.video.click.PlayerControls;
import app.video.click.TikTokClickHandler;

import app.ui.VideoHelper;

import xyz.doikki.videoplayer.controller.ControlWrapper;

import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Overlay controller for one vertical video item: like, collect, forward and tag views plus a seek
 * bar. playerControl must be set through attach before any visibility, play-state or
 * seek callback, because those call it without a null check.
 */
public class TikTokView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    public final ImageView zanIcon;
    public final TextView zanCount;
    public final ImageView collectIcon;
    public final TextView collectCount;
    public final TextView forwardCount;
    public final TextView titleView;
    public final TextView beianView;
    public final TextView totalNumView;
    public final TextView typeView;
    public final TextView type2View;
    public final TextView type3View;
    public final ExpandableTextView descView;
    public final TextView moreView;
    public final DYLoadingView loadingView;
    public final ImageView thumbView;
    public final ImageView playButton;
    /**
     * Index of the item this view shows, set by setCurrentPosition. The update methods compare
     * their position argument to it and drop any mismatch.
     */
    public int currentPosition;
    public final SeekBar seekBar;
    public ControlWrapper playerControl;
    /**
     * While true, setProgress leaves the seek bar alone so the thumb does not jump away from
     * the user's finger mid-drag.
     */
    public boolean dragging;
    /**
     * Touch-down coordinates recorded by onTouchEvent and compared against the ACTION_UP point.
     */
    public int downX, downY;
    /**
     * Scaled touch slop from ViewConfiguration. Movement below it on both axes counts as a tap.
     */
    public final int touchSlop;
    public final View hotLayout;
    public PlayerControls shortVideoInterface;
    /**
     * Both animations last 300 ms. fadeInAnimation plays whenever a callback makes a hidden
     * overlay visible again.
     */
    public final AlphaAnimation fadeInAnimation, fadeOutAnimation;
    /**
     * Every postDelayed of this runnable is preceded by removeCallbacks, so only one run is queued
     * at a time.
     */
    public final HideControlsRunnable hideControlsRunnable;
    public static final int DEFAULT_POSITION = 0;

    public TikTokView(@NonNull Context context) {
        super(context);

        // Inflates with attachToRoot true, so the layout's children become this view's children.
        // This must run before the findViewById calls below, which resolve against it.
        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_tiktok_controller, this, true);
        loadingView = findViewById(R.id.dy);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        // Taps on the overlay itself reach this listener through performClick in onTouchEvent.
        setOnClickListener(new ViewClickListener(this, 10));
        View rlZan = findViewById(R.id.rlZan);
        zanIcon = findViewById(R.id.iv_zan);
        zanCount = findViewById(R.id.tv_zan_count);
        View rlCollect = findViewById(R.id.rlCollect);
        collectIcon = findViewById(R.id.iv_collect);
        collectCount = findViewById(R.id.tv_collect_count);
        View rlForward = findViewById(R.id.rlForward);
        ImageView forwardIcon = findViewById(R.id.iv_forward);
        forwardCount = findViewById(R.id.tv_forward_count);
        titleView = findViewById(R.id.tv_title);
        beianView = findViewById(R.id.beian);
        totalNumView = findViewById(R.id.totleNum);
        typeView = findViewById(R.id.type);
        type2View = findViewById(R.id.type2);
        type3View = findViewById(R.id.type3);
        descView = findViewById(R.id.tv_desc);
        moreView = findViewById(R.id.tv_more);
        hotLayout = findViewById(R.id.hotLl);
        TextView hotTv = findViewById(R.id.hotTv);
        View row = findViewById(R.id.row);
        // One handler class serves all six regions. The second argument, 0 to 5, differs per
        // region.
        rlZan.setOnClickListener(new TikTokClickHandler(this, 0));
        rlCollect.setOnClickListener(new TikTokClickHandler(this, 1));
        rlForward.setOnClickListener(new TikTokClickHandler(this, 2));
        hotLayout.setOnClickListener(new TikTokClickHandler(this, 3));
        moreView.setOnClickListener(new TikTokClickHandler(this, 4));
        titleView.setOnClickListener(new TikTokClickHandler(this, 5));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);

        loadingView.b();
        // The three constructors run the same steps and differ only in the number passed here (0,
        // 1 or 2).
        hideControlsRunnable = new HideControlsRunnable(this, 0);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_tiktok_controller, this, true);
        loadingView = findViewById(R.id.dy);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        setOnClickListener(new ViewClickListener(this, 10));
        View rlZan = findViewById(R.id.rlZan);
        zanIcon = findViewById(R.id.iv_zan);
        zanCount = findViewById(R.id.tv_zan_count);
        View rlCollect = findViewById(R.id.rlCollect);
        collectIcon = findViewById(R.id.iv_collect);
        collectCount = findViewById(R.id.tv_collect_count);
        View rlForward = findViewById(R.id.rlForward);
        ImageView forwardIcon = findViewById(R.id.iv_forward);
        forwardCount = findViewById(R.id.tv_forward_count);
        titleView = findViewById(R.id.tv_title);
        beianView = findViewById(R.id.beian);
        totalNumView = findViewById(R.id.totleNum);
        typeView = findViewById(R.id.type);
        type2View = findViewById(R.id.type2);
        type3View = findViewById(R.id.type3);
        descView = findViewById(R.id.tv_desc);
        moreView = findViewById(R.id.tv_more);
        hotLayout = findViewById(R.id.hotLl);
        TextView hotTv = findViewById(R.id.hotTv);
        View row = findViewById(R.id.row);
        rlZan.setOnClickListener(new TikTokClickHandler(this, 0));
        rlCollect.setOnClickListener(new TikTokClickHandler(this, 1));
        rlForward.setOnClickListener(new TikTokClickHandler(this, 2));
        hotLayout.setOnClickListener(new TikTokClickHandler(this, 3));
        moreView.setOnClickListener(new TikTokClickHandler(this, 4));
        titleView.setOnClickListener(new TikTokClickHandler(this, 5));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);

        loadingView.b();
        hideControlsRunnable = new HideControlsRunnable(this, 1);
    }

    public TikTokView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.video_layout_tiktok_controller, this, true);
        loadingView = findViewById(R.id.dy);
        thumbView = findViewById(R.id.iv_thumb);
        playButton = findViewById(R.id.play_btn);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        setOnClickListener(new ViewClickListener(this, 10));
        View rlZan = findViewById(R.id.rlZan);
        zanIcon = findViewById(R.id.iv_zan);
        zanCount = findViewById(R.id.tv_zan_count);
        View rlCollect = findViewById(R.id.rlCollect);
        collectIcon = findViewById(R.id.iv_collect);
        collectCount = findViewById(R.id.tv_collect_count);
        View rlForward = findViewById(R.id.rlForward);
        ImageView forwardIcon = findViewById(R.id.iv_forward);
        forwardCount = findViewById(R.id.tv_forward_count);
        titleView = findViewById(R.id.tv_title);
        beianView = findViewById(R.id.beian);
        totalNumView = findViewById(R.id.totleNum);
        typeView = findViewById(R.id.type);
        type2View = findViewById(R.id.type2);
        type3View = findViewById(R.id.type3);
        descView = findViewById(R.id.tv_desc);
        moreView = findViewById(R.id.tv_more);
        hotLayout = findViewById(R.id.hotLl);
        TextView hotTv = findViewById(R.id.hotTv);
        View row = findViewById(R.id.row);
        rlZan.setOnClickListener(new TikTokClickHandler(this, 0));
        rlCollect.setOnClickListener(new TikTokClickHandler(this, 1));
        rlForward.setOnClickListener(new TikTokClickHandler(this, 2));
        hotLayout.setOnClickListener(new TikTokClickHandler(this, 3));
        moreView.setOnClickListener(new TikTokClickHandler(this, 4));
        titleView.setOnClickListener(new TikTokClickHandler(this, 5));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(300);

        loadingView.b();
        hideControlsRunnable = new HideControlsRunnable(this, 2);
    }

    @Override
    public void attach(ControlWrapper playerControl) {
        this.playerControl = playerControl;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        // Both parameters are ignored. A hidden overlay is always forced visible with the fade-in,
        // and any pending run is cancelled first so it cannot undo this.
        if (getVisibility() != VISIBLE) {
            TikTokView.this.removeCallbacks(hideControlsRunnable);
            setVisibility(View.VISIBLE);
            TikTokView.this.startAnimation(fadeInAnimation);
        }
        // The run is rescheduled 4000 ms from now only while playing; otherwise nothing is queued.
        if (playerControl.isPlaying()) {
            TikTokView.this.removeCallbacks(hideControlsRunnable);
            TikTokView.this.postDelayed(hideControlsRunnable, 4000);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }


    @Override
    public void onPlayStateChanged(int playState) {
        // Any play-state change shows the overlay again. The following removeCallbacks cancels the
        // pending run, and only value 3 queues a new one.
        if (getVisibility() != VISIBLE) {
            removeCallbacks(hideControlsRunnable);
            setVisibility(View.VISIBLE);
            startAnimation(fadeInAnimation);
        }
        removeCallbacks(hideControlsRunnable);
        seekBar.setVisibility(View.VISIBLE);
        // Values without a case get only the shared steps above. -1 adds a toast, and 2 adds
        // nothing.
        switch (playState) {
            case -1:
                Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                break;
            // Shows the loading view and resets the bar to 0, so it does not keep the previous
            // value while loading.
            case 0:
                loadingView.b();
                loadingView.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                break;
            case 2:
                break;
            // Hides the thumbnail, loading view and play button, starts the controller's progress
            // updates, and queues the run 4000 ms out.
            case 3:
                thumbView.setVisibility(View.GONE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(View.GONE);
                playerControl.startProgress();
                removeCallbacks(hideControlsRunnable);
                postDelayed(hideControlsRunnable, 4000);
                break;
            // Hides the thumbnail and loading view like value 3 but shows the play button. It
            // neither starts progress nor queues the run, so the overlay stays up.
            case 4:
                thumbView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                break;
            case 5:
                seekBar.setProgress(0);
                break;
            case 6:
                // 6 stops and 7 restarts progress updates, so the bar holds its value between the
                // two.
                playerControl.stopProgress();
                break;
            case 7:
                playerControl.startProgress();
                break;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public void updateZanState(int praisesquantity, int position, boolean isLiked) {
        // Example: with currentPosition 3, a call for position 4 returns with no change. Otherwise
        // it picks the filled or default icon and shows the count formatted by
        // VideoHelper.formatCount.
        if (currentPosition != position) {
            return;
        }
        if (isLiked) {
            zanIcon.setImageResource(R.drawable.icon_home_zan);
        } else {
            zanIcon.setImageResource(R.drawable.icon_home_zan_default);
        }
        zanCount.setText(VideoHelper.formatCount(praisesquantity));
    }


    public void updateForwardCount(int forwardCount, int position) {
        // Same position guard as updateZanState. Only the count text changes.
        if (currentPosition != position) {
            return;
        }
        this.forwardCount.setText(VideoHelper.formatCount(forwardCount));
    }


    public void updateCollectState(int count, int position, boolean isCollected) {
        // Same position guard. Sets the formatted count, then the collected or uncollected icon.
        if (currentPosition != position) {
            return;
        }
        collectCount.setText(VideoHelper.formatCount(count));
        if (isCollected) {
            collectIcon.setImageResource(R.drawable.icon_video_collected);
        } else {
            collectIcon.setImageResource(R.drawable.icon_video_uncollect);
        }
    }


    public void setHotVisible(boolean isVisible) {
        hotLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTvMore(String tvMore) {
        // Null or empty becomes "", so the text view never receives null.
        tvMore = TextUtils.isEmpty(tvMore) ? "" : tvMore;
        moreView.setText(tvMore);
    }

    public void setClassyType(String type) {
        // Both extra tags are hidden first, so each call shows only what this string supplies.
        type2View.setVisibility(View.GONE);
        type3View.setVisibility(View.GONE);
        if (TextUtils.isEmpty(type)) {
            typeView.setVisibility(View.GONE);
        } else {
            typeView.setVisibility(View.VISIBLE);
            // The ASCII comma is checked first, so with mixed separators the full-width commas
            // stay inside the pieces. Example: "a,b,c" fills all three views, "a,,c" leaves
            // type2View hidden and puts "c" in type3View, "a," splits to ["a"] because split drops
            // trailing empty strings, and pieces past the third are ignored.
            if (type.contains(",")) {
                String[] split = type.split(",");
                typeView.setText(split[0]);
                if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                    type2View.setVisibility(View.VISIBLE);
                    type2View.setText(split[1]);
                }

                if (split.length > 2 && !TextUtils.isEmpty(split[2])) {
                    type3View.setVisibility(View.VISIBLE);
                    type3View.setText(split[2]);
                }
            } else if (type.contains("，")) {
                String[] split = type.split("，");
                typeView.setText(split[0]);
                if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                    type2View.setVisibility(View.VISIBLE);
                    type2View.setText(split[1]);
                }

                if (split.length > 2 && !TextUtils.isEmpty(split[2])) {
                    type3View.setVisibility(View.VISIBLE);
                    type3View.setText(split[2]);
                }

            } else {
                typeView.setText(type);
            }
        }
    }

    public void setFilling(String filling) {
        filling = TextUtils.isEmpty(filling) ? "" : filling;
        beianView.setText(filling);
    }


    public void setDes(String des) {
        // Null or empty becomes a fixed placeholder text rather than an empty string.
        des = TextUtils.isEmpty(des) ? "暂无简介" : des;
        descView.e(des);
    }


    public void setName(String title) {
        title = TextUtils.isEmpty(title) ? "" : title;
        titleView.setText(title);
    }

    public void setCurrentPosition(int currentPosition) {
        // Must be refreshed whenever this view is bound to another item. Otherwise the update
        // methods match against the old index.
        this.currentPosition = currentPosition;
    }

    public void setShortVideoViewInterface(PlayerControls shortVideoViewInterface) {
        this.shortVideoInterface = shortVideoViewInterface;
    }

    public void setTotalNum(String value) {
        value = TextUtils.isEmpty(value) ? "" : value;
        totalNumView.setText(value);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting dragging makes setProgress ignore updates, and stopProgress halts them, so the
        // thumb moves only with the finger.
        dragging = true;
        playerControl.stopProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: duration 60000, progress 250, max 1000 gives 60000 * 250 / 1000 = 15000. The
        // product is computed as a long because duration is long.
        long duration = playerControl.getDuration();
        long newPosition = duration * seekBar.getProgress() / this.seekBar.getMax();
        playerControl.seekTo((int) newPosition);
        // dragging is cleared only after seekTo, and then progress updates resume.
        dragging = false;
        playerControl.startProgress();
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging) {
            return;
        }
        if (seekBar == null) return;
        // A non-positive duration disables the bar instead of dividing by it.
        if (duration > 0) {
            seekBar.setEnabled(true);
            // Example: position 15000, duration 60000, max 1000 gives 0.25 * 1000 = 250. The
            // double arithmetic keeps position * max from overflowing an int.
            int pos = (int) (position * 1.0 / duration
                    * seekBar.getMax());
            seekBar.setProgress(pos);
        } else {
            seekBar.setEnabled(false);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录按下的位置
                this.downX = (int) event.getX();
                downY = (int) event.getY();
                // Returning true on ACTION_DOWN makes Android deliver the rest of the gesture,
                // including ACTION_UP, to this view.
                return true;
            case MotionEvent.ACTION_UP:
                //松开时若移动距离未超过阈值，则视为点击
                int downUpX = (int) event.getX();
                int downUpY = (int) event.getY();
                // Example: touchSlop 24, down at (100,200), up at (110,215) gives deltas 10 and
                // 15, both below 24, so it is a click. A delta of exactly 24 on either axis is not
                // a click.
                if (Math.abs(downUpX - downX) < touchSlop
                        && Math.abs(downUpY - downY) < touchSlop) {
                    performClick();
                }
                break;

        }
        // Every action except ACTION_DOWN returns false, including an ACTION_UP that fired a
        // click.
        return false;
    }

    /** The like state, as the home feed's answers name it: see updateZanState. */
    public void updatePraise(int praisesquantity, int position, boolean isLiked) {
        updateZanState(praisesquantity, position, isLiked);
    }

    /** The collect state, as the home feed's answers name it: see updateCollectState. */
    public void updateCollect(int count, int position, boolean isCollected) {
        updateCollectState(count, position, isCollected);
    }

    /** The share count, as the home feed's answers name it: see updateForwardCount. */
    public void updateShare(int forwardCount, int position) {
        updateForwardCount(forwardCount, position);
    }
}
