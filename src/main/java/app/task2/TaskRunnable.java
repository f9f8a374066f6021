/*
 * Runs one small job chosen by kind, applying codeOption to target, which each branch casts to its
 * own expected class. Depending on kind, it forwards a progress value to a listener, settles a
 * refresh layout after a load finishes, toggles a stored boolean flag, runs a selector loop on the
 * current thread, or reacts to an audio focus change on a video view. A kind and target that do
 * not match fail with ClassCastException when run.
 */
package app.task2;

import util.ProgressHolder;
import anim.AnimationEndListener;
import audio.AudioFocusHelper;
import callbacks.ProgressCallback;
import engine.PlayerEngine;
import listener.SpinnerUpdateListener;
import logging.BasicLog;
import logging.Log;
import progress.ProgressTracker;
import refresh.FinishLoadRunnable;
import state.RefreshState;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.proguard.u_2;

import java.io.IOException;

import org.eclipse.jetty.io.nio.j_2;
import org.eclipse.jetty.io.nio.k_2;

import xyz.doikki.videoplayer.player.BaseVideoView;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 to 5 have cases, and any other value takes the audio focus
     * branch.
     */
    public final int kind;
    public final Object target;
    /**
     * The integer each branch works on: a progress value, a value whose sign is checked, a flag
     * number, a selector array index, or a focus change code.
     */
    public final int codeOption;

    public TaskRunnable(Object target, int codeOption, int kind) {
        this.kind = kind;
        this.target = target;
        this.codeOption = codeOption;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.kind;
        int option = this.codeOption;
        final Object owner = this.target;
        switch (classId) {
            case 0: {
                HeadBackListener listener = ((ListenerHolder) owner).listener;
                // The held listener must be a StatsRecorder, or the cast fails.
                if (listener != null) {
                    ((StatsRecorder) listener).notifyProgress(option);
                    return;
                }
                return;
            }
            case 1: {
                ProgressCallback progressListener = ((ProgressHolder) owner).progressListener;
                if (progressListener != null) {
                    ((ProgressTracker) progressListener).onProgress(option);
                    return;
                }
                return;
            }
            case 2:
                ((ModalDialog) owner).getClass();
                throw null;
            case 3: {
                FinishLoadRunnable header = (FinishLoadRunnable) owner;
                SmartRefreshLayout smartRefreshLayout = header.layout;
                SpinnerUpdateListener updateListener;
                // Only when flag N is set and option is negative is an update listener fetched
                // from D0 and run once with a zero-to-zero animator.
                if (smartRefreshLayout.N && option < 0) {
                    updateListener = smartRefreshLayout.D0.e(smartRefreshLayout.b_3);
                    if (updateListener != null) {
                        updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                } else {
                    updateListener = null;
                }
                AnimationEndListener endListener = new AnimationEndListener(this, 4);
                int spinner = smartRefreshLayout.b_3;
                Animator animator;
                // A positive spinner animates to 0. A negative spinner with no update listener
                // also animates to 0, unless keepFooter and H are both set: then with s0 = 100 a
                // spinner of -120 animates to -100, while -80 sets state None without animation.
                if (spinner > 0) {
                    animator = smartRefreshLayout.G0.j(0);
                } else if (updateListener == null && spinner != 0) {
                    if (!header.keepFooter || !smartRefreshLayout.H) {
                        animator = smartRefreshLayout.G0.j(0);
                    } else {
                        int footerOffset = -smartRefreshLayout.s0;
                        if (spinner < footerOffset) {
                            animator = smartRefreshLayout.G0.j(footerOffset);
                        } else {
                            smartRefreshLayout.r(RefreshState.None);
                            animator = null;
                        }
                    }
                } else {
                    // A zero spinner, or a fetched update listener, skips animation: any Q0
                    // animator is cancelled and cleared, and the layout is reset to 0 and state
                    // None directly.
                    ValueAnimator reboundAnimator = smartRefreshLayout.Q0;
                    if (reboundAnimator != null) {
                        reboundAnimator.setDuration(0L);
                        smartRefreshLayout.Q0.cancel();
                        smartRefreshLayout.Q0 = null;
                    }
                    smartRefreshLayout.G0.n(0, false);
                    smartRefreshLayout.G0.p(RefreshState.None);
                    animator = null;
                }
                // The end listener is either attached to the animator or called at once, so the
                // follow-up runs whether or not an animation started.
                if (animator != null) {
                    animator.addListener(endListener);
                } else {
                    endListener.onAnimationEnd(null);
                }
                return;
            }
            case 4: {
                u_2 settings = (u_2) owner;
                boolean enabled = u_2.b(settings, option);
                // Writes the negation of the value u_2.b gave for option, under a key made of
                // option, an underscore and u_2.a's result.
                u_2.c(settings).edit().putBoolean(option + "_" + u_2.a(settings), !enabled).commit();
                return;
            }
            case 5: {
                String name = Thread.currentThread().getName();
                Thread.currentThread().getPriority();
                try {
                    j_2[] selectSets = ((k_2) owner).e;
                    // A null array returns at once, but the finally block still logs the stop.
                    if (selectSets == null) {
                        return;
                    }
                    j_2 selectSet = selectSets[option];
                    // The thread carries the selector index in its name for the whole loop; the
                    // finally block restores the old name even when the loop throws.
                    Thread.currentThread().setName(name + " Selector" + option);
                    ((k_2) owner).getClass();
                    Log log = k_2.i;
                    ((BasicLog) log).debug("Starting {} on {}", new Object[]{Thread.currentThread(), this});
                    // Loops while j() returns true; an IOException from one pass goes to ignore
                    // and any other Exception to warn, so neither ends the loop.
                    while (((k_2) owner).j()) {
                        try {
                            selectSet.c();
                        } catch (IOException e) {
                            ((BasicLog) k_2.i).ignore(e);
                        } catch (Exception e) {
                            ((BasicLog) k_2.i).warn(e);
                        }
                    }
                } finally {
                    // Always log the stop and restore the thread name
                    ((BasicLog) k_2.i).debug("Stopped {} on {}", new Object[]{Thread.currentThread(), this});
                    Thread.currentThread().setName(name);
                    ((k_2) owner).getClass();
                }
                return;
            }
            default: {
                AudioFocusHelper focusHelper = (AudioFocusHelper) owner;
                BaseVideoView baseVideoView = (BaseVideoView) focusHelper.viewRef.get();
                if (baseVideoView != null) {
                    // -3 lowers volume to 0.1 while playing; -2 and -1 pause playback and set
                    // pausedByLoss; 1 and 2 resume if needed and restore full volume. The volume
                    // changes are skipped while flag i is set, and other codes do nothing.
                    if (option != -3) {
                        if (option != -2 && option != -1) {
                            if (option == 1 || option == 2) {
                                // Playback restarts only if a pause by loss or a pending resume
                                // was recorded; both flags are then cleared, so the next gain does
                                // not restart playback again.
                                if (focusHelper.resumeOnGain || focusHelper.pausedByLoss) {
                                    baseVideoView.start();
                                    focusHelper.resumeOnGain = false;
                                    focusHelper.pausedByLoss = false;
                                }
                                if (!baseVideoView.i) {
                                    PlayerEngine player = baseVideoView.a;
                                    if (player != null) {
                                        player.setVolume(1.0f, 1.0f);
                                    }
                                }
                            }
                        } else if (baseVideoView.isPlaying()) {
                            focusHelper.pausedByLoss = true;
                            baseVideoView.pause();
                        }
                    } else if (baseVideoView.isPlaying() && !baseVideoView.i) {
                        PlayerEngine player = baseVideoView.a;
                        if (player != null) {
                            player.setVolume(0.1f, 0.1f);
                        }
                    }
                }
                return;
            }
        }
    }
}
