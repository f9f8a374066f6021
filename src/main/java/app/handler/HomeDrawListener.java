/*
 * Reacts to playback events from the DJX drama feed in HomeFragment, keeping the fragment's fields
 * and labels in step with the playing episode and keeping a per-episode position in the LitePal
 * VideoRecord table. onDJXVideoPlay is the main path: it copies the episode map into the fragment,
 * refreshes the labels, requests drama data, seeks to any saved position and restarts the detail
 * load. onDurationChange supplies the value that onDJXPageChange stores, keyed by the group id
 * that onDJXVideoPlay put in praiseCount. Request start and failure, pause, over and completion
 * all forward to handlePlaybackEvent.
 */
package app.handler;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.weltatra.ztdh.app.database.VideoRecord;
import com.weltatra.ztdh.app.databinding.FragmentNewHomeBinding;
import com.weltatra.ztdh.app.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cash.listeners.ActionClickListener;

import org.litepal.LitePal;

import text.StringUtils;

public final class HomeDrawListener extends IDJXDrawListener {
    public final HomeFragment fragment;

    public HomeDrawListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final View createCustomView(ViewGroup viewGroup, Map map) {
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        // Every call falls back to the SDK's own custom view.
        return super.createCustomView(viewGroup, map);
    }

    @Override
    public final void onChannelTabChange(int i) {
        super.onChannelTabChange(i);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override
    public final void onDJXClose() {
        super.onDJXClose();
    }

    @Override
    public final void onDJXPageChange(int i, Map map) {
        // The saved record uses whatever praiseCount and startTime hold at this moment, meaning
        // the values from the latest onDJXVideoPlay and onDurationChange.
        super.onDJXPageChange(i, map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        // Store the playback position of the current episode, updating an existing record if present
        boolean updated = false;
        // Each matching row triggers an updateAll with the same videoId condition, so duplicate
        // rows all get the new duration, and updated then skips the insert below.
        Iterator it = LitePal.findAll(VideoRecord.class).iterator();
        while (it.hasNext()) {
            VideoRecord videoRecord = (VideoRecord) it.next();
            if (videoRecord.getVideoId() == this.fragment.praiseCount) {
                VideoRecord updatedRecord = new VideoRecord();
                updatedRecord.setVideoId(this.fragment.praiseCount);
                updatedRecord.setDuration(this.fragment.startTime);
                String recordTag = this.fragment.tag;
                long duration = this.fragment.startTime;
                // The condition value is praiseCount as a decimal string, so 1234 matches rows
                // with videoId 1234.
                updatedRecord.updateAll("videoId = ?", StringUtils.appendNumber(new StringBuilder(), this.fragment.praiseCount, ""));
                updated = true;
            }
        }
        // A fresh record is inserted only when no row matched, so an episode seen for the first
        // time gets its own row.
        if (!updated) {
            VideoRecord newRecord = new VideoRecord();
            newRecord.setVideoId(this.fragment.praiseCount);
            newRecord.setDuration(this.fragment.startTime);
            String recordTag = this.fragment.tag;
            long duration = this.fragment.startTime;
            newRecord.save();
        }
    }

    @Override
    public final void onDJXRefreshFinish() {
        super.onDJXRefreshFinish();
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override
    public final void onDJXReportResult(boolean z, Map map) {
        super.onDJXReportResult(z, map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
    }

    @Override
    public final void onDJXRequestFail(int i, String str, Map map) {
        super.onDJXRequestFail(i, str, map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        // A failed feed request goes to the same fragment hook as request start, pause, over and
        // completion.
        this.fragment.handlePlaybackEvent();
    }

    @Override
    public final void onDJXRequestStart(Map map) {
        super.onDJXRequestStart(map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        this.fragment.handlePlaybackEvent();
    }

    @Override
    public final void onDJXRequestSuccess(List list) {
        super.onDJXRequestSuccess(list);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(list);
    }

    @Override
    public final void onDJXSeekTo(int i, long j) {
        super.onDJXSeekTo(i, j);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
    }

    @Override
    public final void onDJXVideoCompletion(Map map) {
        super.onDJXVideoCompletion(map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        this.fragment.handlePlaybackEvent();
    }

    @Override
    public final void onDJXVideoContinue(Map map) {
        super.onDJXVideoContinue(map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        this.fragment.getClass();
    }

    @Override
    public final void onDJXVideoOver(Map map) {
        super.onDJXVideoOver(map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        this.fragment.handlePlaybackEvent();
    }

    @Override
    public final void onDJXVideoPause(Map map) {
        super.onDJXVideoPause(map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        this.fragment.handlePlaybackEvent();
    }

    @Override
    public final void onDJXVideoPlay(Map map) {
        super.onDJXVideoPlay(map);
        int index = HomeFragment.DEFAULT_INDEX;
        String tag = this.fragment.tag;
        Objects.toString(map);
        // String.valueOf turns a missing key into "null", and the later Long.parseLong and
        // Integer.parseInt calls then throw NumberFormatException. index and total use toString,
        // so a missing value there throws NullPointerException.
        String dramaId = String.valueOf(map.get("drama_id"));
        String groupId = String.valueOf(map.get("group_id"));
        this.fragment.currentEpisode = Integer.parseInt(map.get("index").toString());
        this.fragment.title = String.valueOf(map.get("title"));
        String total = map.get("total").toString();
        // The type value is stored in the fragment's cover field and cover_image in subtitle, and
        // the labels below read them as stored.
        this.fragment.cover = String.valueOf(map.get("type"));
        this.fragment.description = String.valueOf(map.get("desc"));
        this.fragment.subtitle = String.valueOf(map.get("cover_image"));
        ((FragmentNewHomeBinding) this.fragment.binding).beian.setText("");
        ((FragmentNewHomeBinding) this.fragment.binding).tvTitle.setText(this.fragment.title);
        ((FragmentNewHomeBinding) this.fragment.binding).totleNum.setText(total + "集");
        ((FragmentNewHomeBinding) this.fragment.binding).type.setText(this.fragment.cover);
        ((FragmentNewHomeBinding) this.fragment.binding).tvDesc.e("第" + this.fragment.currentEpisode + "集 | " + this.fragment.description);
        ((FragmentNewHomeBinding) this.fragment.binding).tvTitle.setOnClickListener(new ActionClickListener(this, 16));
        ((FragmentNewHomeBinding) this.fragment.binding).tvTitle.setVisibility(0);
        ((FragmentNewHomeBinding) this.fragment.binding).tvMore.setVisibility(0);
        ArrayList<Long> dramaIds = new ArrayList<>();
        dramaIds.add(Long.valueOf(Long.parseLong(dramaId)));
        // requestDrama takes a list, which here holds only the current drama id; AdListenerImpl
        // receives the result together with this listener.
        DJXSdk.service().requestDrama(dramaIds, new AdListenerImpl(this));
        ((FragmentNewHomeBinding) this.fragment.binding).tvMore.setVisibility(0);
        ((FragmentNewHomeBinding) this.fragment.binding).tvMore.setOnClickListener(new GridScrollListener(this));
        // These assignments must run before the record lookup below, which matches rows against
        // praiseCount.
        this.fragment.videoId = Integer.parseInt(dramaId);
        this.fragment.praiseCount = Integer.parseInt(groupId);
        // Resume from the saved position of this episode, if any
        int position = 0;
        // If several rows share the group id, the last one in query order wins; if none match,
        // position stays 0 and playback seeks to the start. The long duration is narrowed to int.
        for (VideoRecord videoRecord : LitePal.findAll(VideoRecord.class)) {
            if (videoRecord.getVideoId() == this.fragment.praiseCount) {
                position = (int) videoRecord.getDuration();
            }
        }
        this.fragment.drawWidget.seekTo(position);
        // Cancelling the pending second detail request stops a reply for the previous episode from
        // landing in videoDetail after it is reset below.
        if (this.fragment.videoDetailDisposable != null) {
            this.fragment.videoDetailDisposable.dispose();
        }
        this.fragment.videoDetail = null;
        // The detail load restarts from a null videoDetail for the newly set videoId.
        this.fragment.loadVideoDetail();
    }

    @Override
    public final void onDurationChange(long j) {
        super.onDurationChange(j);
        // Kept as startTime and written to VideoRecord on the next page change.
        this.fragment.startTime = j;
    }
}
