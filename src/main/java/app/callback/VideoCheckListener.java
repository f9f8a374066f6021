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
        // The key is the adapter position of this video. Unchecking removes the key, so the map
        // only ever holds checked positions.
        if (isChecked) {
            ((EditCollectActivity) this.adapter.owner).selectedMap.put(this.adapter.getItemPosition(this.video), true);
        } else {
            ((EditCollectActivity) this.adapter.owner).selectedMap.remove(this.adapter.getItemPosition(this.video));
        }

        // Run on every change so the select-all label follows the current selection.
        EditCollectActivity.refreshSelectAllText((EditCollectActivity) this.adapter.owner);
    }
}
