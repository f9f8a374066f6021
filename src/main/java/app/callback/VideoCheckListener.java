package app.callback;

import android.widget.CompoundButton;

import app.adapter.MultiTypeAdapter;

import com.library.net.bean.VideoBack;
import com.weltatra.ztdh.app.activity.collect.EditCollectActivity;

public final class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoBack video;
    public final MultiTypeAdapter adapter;
    public VideoCheckListener(MultiTypeAdapter adapter, VideoBack video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The key is the id of this video, as the screen deletes by the map's keys. Unchecking
        // removes the key, so the map only ever holds checked videos.
        if (isChecked) {
            ((EditCollectActivity) this.adapter.owner).selectedMap.put(this.video.id, this.video);
        } else {
            ((EditCollectActivity) this.adapter.owner).selectedMap.remove(this.video.id);
        }

        // Run on every change so the select-all label follows the current selection.
        EditCollectActivity.refreshSelectAllText((EditCollectActivity) this.adapter.owner);
    }
}
