/*
 * Binds each episode of EpisodeSelectPopup to a grid cell that shows the episode label, an
 * animated marker on the selected episode, and a click listener carrying the item. The adapter
 * reads the popup's episodes, selectedIndex and context. It maps an episode back to its place in
 * the comic's own episode list through the popup's callback.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.net.bean.VideoDetailBack;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.read.ui.ReadComicListener;

public final class EpisodeTabAdapter extends BaseQuickAdapter<VideoDetailBack.EpisodeListDTO, BaseViewHolder> {
    public final EpisodeSelectPopup dialog;

    public EpisodeTabAdapter(EpisodeSelectPopup dialog) {
        // Starts with no data; the list is supplied later through setList.
        super(R.layout.item_dialog_count_tab_grid, null);
        this.dialog = dialog;
    }

    @Override
    public final void convert(BaseViewHolder helper, VideoDetailBack.EpisodeListDTO item) {

        RelativeLayout ll = helper.getView(R.id.rl_type);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        tv_type.setText(item.episode);

        EpisodeSelectPopup dialog = this.dialog;
        // the currently selected episode shows an animated marker
        if (((VideoDetailBack.EpisodeListDTO) dialog.episodes.get(dialog.selectedIndex)).episode == item.episode) {
            iv_tag.setVisibility(View.VISIBLE);
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(dialog.context).asGif();
            request.load(R.drawable.selected).into(iv_tag);
        } else {
            iv_tag.setVisibility(View.GONE);
        }
        ll.setOnClickListener(new EpisodeClickListener(this, item));
    }

    /** The episode's place in the comic's episodes (the popup's list may be turned over). */
    public final int getEpisodeIndex(VideoDetailBack.EpisodeListDTO episode) {
        // callback must be a ReadComicListener or the cast fails, and indexOf returns -1 when the
        // episode is not in the list.
        return ((ReadComicListener) dialog.callback).activity.getVideoDetailBack().episodeList.indexOf(episode);
    }

}
