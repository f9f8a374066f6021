// Stand-in for the DJX short-drama SDK's widget fragment: the drama detail player (one drama) and the
// drama feed (all dramas, "next" moves on). No video is decoded: the page shows the drama's title and
// description, the current episode and its state, pause / finish buttons and the episode list. It
// reports request, play, pause, continue, seek, page change, completion and position to the app's
// listener, and before a locked episode (past the config's free set) it asks the app's unlock
// listener and does what the app answers.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imitates the drama player with a clock instead of a video: onViewCreated fetches one drama
 * (detail) or all (feed), showDrama sets up a drama and play moves to an episode, reporting each
 * step to the listener. The playback position is position plus the uptime since playStart while
 * playing, so pause, seek, completion and destroy settle that pair before reporting
 * onDurationChange. An episode past config.freeSet that is not yet unlocked goes through one
 * unlock flow at a time; a verified reward unlocks max(1, lockSet) episodes from the asked one
 * (index 4 with lockSet 3 unlocks 4 to 6). A widget without parameters shows an empty page.
 */
public class DJXWidgetFragment extends Fragment implements IDJXWidget {
    /** Error code reported when the backend knows none of the asked dramas. */
    static final int ERROR_NO_DRAMA = -2;

    private final DJXWidgetDramaDetailParams detailParams;
    private final DJXWidgetDrawParams drawParams;
    private final DJXDramaDetailConfig config;
    private final IDJXDramaListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private final List<DJXDrama> dramas = new ArrayList<>();
    private int dramaPos;
    /** The 1-based episode on screen; 0 before the first one. */
    private int current;
    private final Set<Integer> unlocked = new HashSet<>();
    private boolean playing;
    private boolean pausedByHost;
    private boolean unlockPending;
    private boolean destroyed;
    /** Position at playStart, in milliseconds; it grows with the clock while playing. */
    private long position;
    private long playStart;

    private TextView titleView;
    private TextView descView;
    private TextView stateView;
    private TextView pauseButton;
    private FrameLayout customContainer;
    private LinearLayout episodesView;

    /** A widget restored by the system has lost its parameters and shows nothing. */
    public DJXWidgetFragment() {
        this(null, null);
    }

    DJXWidgetFragment(DJXWidgetDramaDetailParams detailParams, DJXWidgetDrawParams drawParams) {
        this.detailParams = detailParams;
        this.drawParams = drawParams;
        this.config = detailParams != null ? detailParams.detailConfig : drawParams != null ? drawParams.detailConfig : null;
        IDJXDramaListener l = detailParams != null ? (config != null ? config.listener : null) : drawParams != null ? drawParams.listener : null;
        this.listener = l != null ? l : new IDJXDramaListener() {
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(24, 24, 24, 24);
        if (detailParams == null && drawParams == null) {
            return root;
        }
        boolean draw = drawParams != null;
        if (draw ? !drawParams.hideClose : config != null && !config.hideBack) {
            TextView back = text(context, draw ? "关闭" : "返回", 16);
            back.setOnClickListener(v -> {
                View.OnClickListener l = draw ? drawParams.closeListener : config.backListener;
                if (draw) {
                    listener.onDJXClose();
                }
                if (l != null) {
                    l.onClick(v);
                }
            });
            root.addView(back);
        }
        boolean hideTitle = draw ? drawParams.hideDramaInfo : config != null && config.hideTopInfo;
        boolean hideDesc = draw ? drawParams.hideDramaInfo : config != null && config.hideBottomInfo;
        titleView = text(context, "", 20);
        titleView.setVisibility(hideTitle ? View.GONE : View.VISIBLE);
        root.addView(titleView);
        descView = text(context, "", 14);
        descView.setVisibility(hideDesc ? View.GONE : View.VISIBLE);
        root.addView(descView);
        stateView = text(context, "加载中", 18);
        root.addView(stateView);
        LinearLayout buttons = new LinearLayout(context);
        pauseButton = button(context, "暂停", v -> togglePause());
        buttons.addView(pauseButton);
        buttons.addView(button(context, "播完", v -> complete()));
        if (draw) {
            buttons.addView(button(context, "下一部", v -> nextDrama()));
        }
        root.addView(buttons);
        customContainer = new FrameLayout(context);
        root.addView(customContainer);
        ScrollView scroll = new ScrollView(context);
        episodesView = new LinearLayout(context);
        episodesView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(episodesView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (detailParams == null && drawParams == null) {
            return;
        }
        listener.onDJXRequestStart(new HashMap<>());
        List<Long> ids = detailParams != null ? Collections.singletonList(detailParams.id) : Collections.emptyList();
        DJXCatalog.fetch(requireContext(), ids, new IDJXService.IDJXCallback<List<DJXDrama>>() {
            @Override
            public void onSuccess(List<DJXDrama> data) {
                if (destroyed || getView() == null) {
                    return;
                }
                List<Map<String, Object>> maps = new ArrayList<>();
                for (DJXDrama drama : data) {
                    maps.add(DJXCatalog.eventMap(drama, 1));
                }
                if (data.isEmpty()) {
                    stateView.setText("暂无短剧");
                    listener.onDJXRequestFail(ERROR_NO_DRAMA, "no drama", new HashMap<>());
                    return;
                }
                dramas.addAll(data);
                listener.onDJXRequestSuccess(maps);
                if (listener instanceof IDJXDrawListener) {
                    ((IDJXDrawListener) listener).onDJXRefreshFinish();
                }
                showDrama(0, detailParams != null ? Math.max(1, detailParams.index) : 1, detailParams != null ? detailParams.currentDuration : 0);
            }

            @Override
            public void onError(int code, String msg) {
                if (destroyed || getView() == null) {
                    return;
                }
                stateView.setText("加载失败");
                listener.onDJXRequestFail(code, msg, new HashMap<>());
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void seekTo(long position) {
        if (current == 0 || destroyed) {
            return;
        }
        this.position = position;
        playStart = SystemClock.uptimeMillis();
        listener.onDJXSeekTo(pagePosition(current), position);
    }

    @Override
    public void setCurrentDramaIndex(int index) {
        play(index, 0);
    }

    @Override
    public void destroy() {
        if (current != 0 && !destroyed) {
            listener.onDurationChange(position());
        }
        destroyed = true;
        playing = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) {
            pause();
            pausedByHost = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausedByHost) {
            pausedByHost = false;
            resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    private DJXDrama drama() {
        return dramaPos < dramas.size() ? dramas.get(dramaPos) : null;
    }

    /** The page of the episode: its place in the drama, or the drama's place in the feed. */
    private int pagePosition(int index) {
        return drawParams != null ? dramaPos : index - 1;
    }

    private long position() {
        return playing ? position + SystemClock.uptimeMillis() - playStart : position;
    }

    private boolean isLocked(int index) {
        return config != null && index > config.freeSet && !unlocked.contains(index);
    }

    private void showDrama(int pos, int index, long startAt) {
        if (current != 0) {
            listener.onDurationChange(position());
            current = 0;
            playing = false;
        }
        dramaPos = pos;
        unlocked.clear();
        DJXDrama drama = drama();
        titleView.setText(drama.title);
        descView.setText(drama.desc);
        customContainer.removeAllViews();
        View custom = listener.createCustomView(customContainer, DJXCatalog.eventMap(drama, index));
        if (custom != null) {
            customContainer.addView(custom);
        }
        if (!play(index, startAt)) {
            render();
        }
    }

    /** Plays the episode, or asks for its unlock; returns whether it plays now. */
    private boolean play(int index, long startAt) {
        DJXDrama drama = drama();
        if (drama == null || destroyed || index < 1 || index > drama.total) {
            return false;
        }
        if (index == current) {
            return true;
        }
        if (isLocked(index)) {
            requestUnlock(drama, index, startAt);
            return false;
        }
        if (current != 0) {
            listener.onDurationChange(position());
        }
        Map<String, Object> map = DJXCatalog.eventMap(drama, index);
        listener.onDJXPageChange(pagePosition(index), map);
        current = index;
        position = startAt;
        playStart = SystemClock.uptimeMillis();
        playing = true;
        render();
        listener.onDJXVideoPlay(map);
        return true;
    }

    private void requestUnlock(DJXDrama drama, int index, long startAt) {
        IDJXDramaUnlockListener unlockListener = config.unlockListener;
        if (unlockListener == null || unlockPending) {
            return;
        }
        unlockPending = true;
        Map<String, Object> extra = DJXCatalog.eventMap(drama, index);
        unlockListener.unlockFlowStart(drama, info -> main.post(() -> onUnlockAnswer(unlockListener, drama, index, startAt, info, extra)), extra);
    }

    /** The app's answer to an unlock: declined, or an ad whose reward unlocks the episodes. */
    private void onUnlockAnswer(IDJXDramaUnlockListener unlockListener, DJXDrama drama, int index, long startAt, DJXDramaUnlockInfo info, Map<String, Object> extra) {
        if (!unlockPending || destroyed) {
            return;
        }
        if (info == null || info.cancelUnlock) {
            endUnlock(unlockListener, drama, IDJXDramaUnlockListener.UnlockErrorStatus.USER_CANCEL, extra);
            return;
        }
        unlockListener.showCustomAd(drama, verified -> {
            if (!unlockPending || destroyed) {
                return;
            }
            if (!verified) {
                endUnlock(unlockListener, drama, IDJXDramaUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED, extra);
                return;
            }
            for (int i = index; i < index + Math.max(1, info.lockSet); i++) {
                unlocked.add(i);
            }
            endUnlock(unlockListener, drama, null, extra);
            if (drama == drama()) {
                play(index, startAt);
            }
        });
    }

    private void endUnlock(IDJXDramaUnlockListener unlockListener, DJXDrama drama, IDJXDramaUnlockListener.UnlockErrorStatus status, Map<String, Object> extra) {
        unlockPending = false;
        unlockListener.unlockFlowEnd(drama, status, extra);
    }

    private void togglePause() {
        if (current == 0 || destroyed) {
            return;
        }
        if (playing) {
            pause();
        } else {
            resume();
        }
    }

    private void pause() {
        position = position();
        playing = false;
        listener.onDurationChange(position);
        listener.onDJXVideoPause(DJXCatalog.eventMap(drama(), current));
        render();
    }

    private void resume() {
        if (current == 0 || destroyed) {
            return;
        }
        playStart = SystemClock.uptimeMillis();
        playing = true;
        listener.onDJXVideoContinue(DJXCatalog.eventMap(drama(), current));
        render();
    }

    /** The episode plays to its end; the next one follows, after the last the drama is over. */
    private void complete() {
        DJXDrama drama = drama();
        if (current == 0 || destroyed) {
            return;
        }
        position = position();
        listener.onDurationChange(position);
        listener.onDJXVideoCompletion(DJXCatalog.eventMap(drama, current));
        if (current < drama.total && play(current + 1, 0)) {
            return;
        }
        playing = false;
        if (current == drama.total) {
            listener.onDJXVideoOver(DJXCatalog.eventMap(drama, current));
        }
        render();
    }

    private void nextDrama() {
        if (destroyed || dramaPos + 1 >= dramas.size()) {
            return;
        }
        listener.onDramaSwitch(DJXCatalog.eventMap(dramas.get(dramaPos + 1), 1));
        showDrama(dramaPos + 1, 1, 0);
    }

    private void render() {
        DJXDrama drama = drama();
        if (drama == null || getView() == null) {
            return;
        }
        String state = current == 0 ? "未播放" : playing ? "播放中" : "已暂停";
        stateView.setText(current == 0 ? state : "第" + current + "集 / 共" + drama.total + "集 · " + state);
        pauseButton.setText(playing ? "暂停" : "继续");
        episodesView.removeAllViews();
        for (int i = 1; i <= drama.total; i++) {
            int index = i;
            TextView row = text(requireContext(), "第" + i + "集 " + drama.title + (isLocked(i) ? " 🔒" : "") + (i == current ? " ▶" : ""), 16);
            row.setPadding(0, 12, 0, 12);
            row.setOnClickListener(v -> play(index, 0));
            episodesView.addView(row);
        }
    }

    private static TextView text(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        return view;
    }

    private static TextView button(Context context, String label, View.OnClickListener onClick) {
        TextView view = text(context, label, 16);
        view.setPadding(24, 16, 24, 16);
        view.setBackgroundColor(0xFF333333);
        view.setOnClickListener(onClick);
        return view;
    }
}
