/*
 * Receives events from the drama player SDK. In mode 0 it drives a CSJShortVideoDetailActivity; in
 * any other mode each callback just calls the base implementation, except createCustomView, which
 * builds a title view for a HomeFragment. In mode 0, events that stop or interrupt playback clear
 * controlsAutoHide, and most of them also call startFadeIn; play and continue set the flag and
 * call startFadeOut. Progress lives in LitePal VideoRecord rows: onDurationChange stores
 * playDuration on the activity, onDJXPageChange writes it for the current videoId, and
 * onDJXVideoPlay reads it back as the seek position and rebuilds the episode list.
 */
package com.weltatra.ztdh.app.activity.video;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.library.net.bean.CountBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.AcShortvideodetailBinding;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.litepal.LitePal;

import app.cash.listeners.ActionClickListener;

public final class DramaListenerAdapter extends IDJXDramaListener {
    /**
     * 0 means target is a CSJShortVideoDetailActivity. createCustomView treats any other value as
     * a HomeFragment target.
     */
    public final int mode;
    /**
     * Cast on every mode-0 callback, so pairing mode 0 with any other kind of object throws
     * ClassCastException on the first event.
     */
    public final Object target;

    public DramaListenerAdapter(Object o, int mode) {
        this.mode = mode;
        target = o;
    }

    /**
     * Mode 0 only traces and returns the base view. Other modes inflate layout_custom_item and
     * fill its title from the item map.
     */
    @Override
    public View createCustomView(ViewGroup viewGroup, Map<String, Object> map) {
        switch (mode) {
            case 0:
                CSJShortVideoDetailActivity.traceCustomView(((CSJShortVideoDetailActivity) target));
                Objects.toString(map);

                return super.createCustomView(viewGroup, map);
            // In this branch target must be a HomeFragment, since its context is used to inflate
            // the view.
            default:
                Objects.toString(map);

                View view = LayoutInflater.from(((HomeFragment) target).context).inflate(R.layout.layout_custom_item, null);

                TextView tvTitle = view.findViewById(R.id.tv_title);
                // The map must hold a non-null "title" value, because toString() is called on it
                // directly.
                tvTitle.setText(map.get("title").toString());

                return view;
        }
    }

    @Override
    public void onDJXClose() {
        switch (mode) {
            case 0:
                super.onDJXClose();

                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);
                CSJShortVideoDetailActivity.traceClose(activity);

                // Closing the player turns auto-hide off without calling startFadeIn, unlike the
                // pause and failure callbacks.
                activity.controlsAutoHide = false;

                break;
            default:
                super.onDJXClose();

                break;
        }
    }

    @Override
    public void onDJXPageChange(int pos, Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXPageChange(pos, map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);
                // Cleared before the progress handling below, whichever branch runs.
                activity.controlsAutoHide = false;

                CSJShortVideoDetailActivity.tracePageChange(activity);

                Objects.toString(map);

                // The first page change after initialLoad is set only clears the flag, so nothing
                // is saved and no banner ad loads. Each later change saves progress and then loads
                // a banner.
                if (activity.initialLoad) {
                    activity.initialLoad = false;
                } else {
                    boolean haveData = false;

                    // Every record is read and matched in memory against the activity's videoId.
                    // That id and playDuration are the values onDJXVideoPlay and onDurationChange
                    // last stored.
                    List<VideoRecord> videoRecords = LitePal.findAll(VideoRecord.class);
                    for (VideoRecord videoRecord : videoRecords) {
                        if (videoRecord.getVideoId() == activity.videoId) {
                            VideoRecord videoRecord1 = new VideoRecord();
                            videoRecord1.setVideoId(activity.videoId);
                            videoRecord1.setDuration(activity.playDuration);
                            CSJShortVideoDetailActivity.traceRecordUpdate(activity);
                            // Rewrites every row whose videoId equals the current id, and runs
                            // once per matching row. Two rows for video 42 mean two calls, and
                            // each call touches both rows.
                            videoRecord1.updateAll("videoId = ?", activity.videoId + "");

                            haveData = true;
                        }
                    }

                    // No row matched, so a new record is inserted with the current duration.
                    if (!haveData) {
                        VideoRecord videoRecord1 = new VideoRecord();
                        videoRecord1.setVideoId(activity.videoId);
                        videoRecord1.setDuration(activity.playDuration);
                        CSJShortVideoDetailActivity.traceRecordSave(activity);
                        videoRecord1.save();
                    }

                    // Runs only on non-initial page changes, after the record has been written.
                    activity.loadBannerAd();
                }

                break;
            default:
                super.onDJXPageChange(pos, map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDJXRequestFail(int errorCode, String errorMsg, Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXRequestFail(errorCode, errorMsg, map);

                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);
                CSJShortVideoDetailActivity.traceRequestFail(activity);
                Objects.toString(map);

                // A failed request is handled like request start, completion, over and pause:
                // auto-hide goes off and startFadeIn is called.
                activity.controlsAutoHide = false;
                activity.startFadeIn();

                break;
            default:
                super.onDJXRequestFail(errorCode, errorMsg, map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDJXRequestStart(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXRequestStart(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);
                CSJShortVideoDetailActivity.traceRequestStart(activity);
                Objects.toString(map);

                activity.controlsAutoHide = false;
                activity.startFadeIn();

                break;
            default:
                super.onDJXRequestStart(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDJXRequestSuccess(List<Map<String, Object>> dramaItems) {
        switch (mode) {
            case 0:
                super.onDJXRequestSuccess(dramaItems);
                // Success is only traced here. The title, description and episode list are filled
                // later by onDJXVideoPlay from the playing item's map.
                CSJShortVideoDetailActivity.traceRequestSuccess(((CSJShortVideoDetailActivity) target));
                Objects.toString(dramaItems);
                break;
            default:
                super.onDJXRequestSuccess(dramaItems);
                Objects.toString(dramaItems);

                break;
        }
    }

    @Override
    public void onDJXSeekTo(int pos, long duration) {
        switch (mode) {
            case 0:
                // A seek is only traced. The stored playDuration keeps coming from
                // onDurationChange alone.
                super.onDJXSeekTo(pos, duration);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);
                CSJShortVideoDetailActivity.traceSeekTo(activity);
                break;
            default:
                super.onDJXSeekTo(pos, duration);

                break;
        }
    }

    @Override
    public void onDJXVideoCompletion(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXVideoCompletion(map);

                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceVideoCompletion(activity);
                Objects.toString(map);

                activity.controlsAutoHide = false;
                activity.startFadeIn();

                break;
            default:
                super.onDJXVideoCompletion(map);

                Objects.toString(map);
                break;
        }
    }

    @Override
    public void onDJXVideoContinue(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXVideoContinue(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceVideoContinue(activity);
                Objects.toString(map);

                // Resuming is the mirror of pause: auto-hide is switched back on and startFadeOut
                // is called instead of startFadeIn.
                activity.controlsAutoHide = true;
                activity.startFadeOut();

                break;
            default:

                super.onDJXVideoContinue(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDJXVideoOver(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXVideoOver(map);

                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceVideoOver(activity);
                Objects.toString(map);

                activity.controlsAutoHide = false;
                activity.startFadeIn();

                break;
            default:
                super.onDJXVideoOver(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDJXVideoPause(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXVideoPause(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceVideoPause(activity);
                Objects.toString(map);

                activity.controlsAutoHide = false;
                activity.startFadeIn();

                break;
            default:
                super.onDJXVideoPause(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDJXVideoPlay(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDJXVideoPlay(map);

                final CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);
                // Auto-hide is enabled at the start and pairs with the startFadeOut call at the
                // end of this branch.
                activity.controlsAutoHide = true;
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForMore(activity)).tvMore.setVisibility(View.VISIBLE);

                // group_id becomes the activity's videoId and keys the VideoRecord lookup. A
                // non-numeric value makes parseInt throw before the record lookup and the view
                // updates below.
                String dramaId = String.valueOf(map.get("group_id"));
                Integer.parseInt(String.valueOf(map.get("drama_id")));

                activity.videoId = Integer.parseInt(dramaId);

                List<VideoRecord> videoRecords = LitePal.findAll(VideoRecord.class);
                // The last matching record wins. With no match, playPosition stays 0, so the
                // seek below goes to the start.
                activity.playPosition = 0;
                for (VideoRecord videoRecord : videoRecords) {
                    if (videoRecord.getVideoId() == activity.videoId) {
                        activity.playPosition = (int) videoRecord.getDuration();
                        CSJShortVideoDetailActivity.traceRecordFound(activity);
                    }
                }
                // Resumes from the saved value, narrowed from long to int. A record holding 12345
                // seeks to 12345; with no record the seek goes to 0.
                activity.dramaDetailWidget.seekTo(activity.playPosition);
                CSJShortVideoDetailActivity.traceRecordSeek(activity);

                String episodeIndexStr = map.get("index").toString();
                // index is 1-based. With index 3, the list built below selects its third entry,
                // the one titled with episode 3.
                activity.episodeIndex = Integer.parseInt(episodeIndexStr);
                String episodeTotalStr = map.get("total").toString();
                String title = String.valueOf(map.get("title"));
                String category = String.valueOf(map.get("type"));
                String introduce = String.valueOf(map.get("desc"));
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForTitle(activity)).tvTitle.setText(title);
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForTotal(activity)).totleNum.setText(episodeTotalStr + "集");
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForType(activity)).type.setText(category);
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForDesc(activity)).tvDesc.e("第" + activity.episodeIndex + "集 | " + (TextUtils.isEmpty(introduce) ? "" : introduce));

                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForTitleClick(activity)).tvTitle.setOnClickListener(new ActionClickListener(this, 11));
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForTitleVisibility(activity)).tvTitle.setVisibility(View.VISIBLE);
                ((AcShortvideodetailBinding) CSJShortVideoDetailActivity.getBindingForMoreVisibility(activity)).tvMore.setVisibility(View.VISIBLE);

                // items is the same list DetailClickListener hands to the episode popup, so it is
                // cleared and rebuilt on every play.
                activity.items.clear();
                // Builds one CountBean per episode from the total. With total 5 and index 2, it
                // creates indices 0 to 4 titled episodes 1 to 5, and only index 1 is selected. A
                // total of 0 leaves the list empty.
                for (int i = 0; i < Integer.parseInt(episodeTotalStr); i++) {
                    CountBean countBean = new CountBean();
                    countBean.setIndex(i);
                    countBean.setTitle("第" + (i + 1) + "集");
                    if (i == Integer.parseInt(episodeIndexStr) - 1) {
                        countBean.setSelect(true);
                    } else {
                        countBean.setSelect(false);
                    }
                    activity.items.add(countBean);
                }

                // Called after videoId has been replaced with this item's group_id.
                activity.getPraise();

                activity.startFadeOut();

                CSJShortVideoDetailActivity.traceVideoPlay(activity);
                map.toString();

                break;
            default:
                super.onDJXVideoPlay(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDramaGalleryClick(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDramaGalleryClick(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceGalleryClick(activity);
                Objects.toString(map);

                break;
            default:
                super.onDramaGalleryClick(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDramaGalleryShow(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDramaGalleryShow(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceGalleryShow(activity);
                Objects.toString(map);

                break;
            default:
                super.onDramaGalleryShow(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDramaSwitch(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onDramaSwitch(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceDramaSwitch(activity);
                Objects.toString(map);

                // Switching drama only turns auto-hide off, with no fade call. The next
                // onDJXVideoPlay sets the flag again.
                activity.controlsAutoHide = false;
                break;
            default:
                super.onDramaSwitch(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onDurationChange(long duration) {
        switch (mode) {
            case 0:
                super.onDurationChange(duration);
                ((CSJShortVideoDetailActivity) target).playDuration = duration;
                break;
            default:
                super.onDurationChange(duration);

                break;
        }
    }

    @Override
    public void onRewardDialogShow(Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onRewardDialogShow(map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                // Reward and unlock dialog events are only traced. The base listener still handles
                // them through super.
                CSJShortVideoDetailActivity.traceRewardDialogShow(activity);
                Objects.toString(map);

                break;
            default:
                super.onRewardDialogShow(map);
                Objects.toString(map);

                break;
        }
    }

    @Override
    public void onUnlockDialogAction(String action, Map<String, Object> map) {
        switch (mode) {
            case 0:
                super.onUnlockDialogAction(action, map);
                CSJShortVideoDetailActivity activity = ((CSJShortVideoDetailActivity) target);

                CSJShortVideoDetailActivity.traceUnlockDialogAction(activity);
                Objects.toString(map);

                break;
            default:
                super.onUnlockDialogAction(action, map);
                Objects.toString(map);

                break;
        }
    }
}
