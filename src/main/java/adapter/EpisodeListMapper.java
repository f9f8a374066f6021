package adapter;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.CountBean;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;

import io.reactivex.functions.Function;

/**
 * Turns a short drama's detail into its pages for the short-drama player: the detail is kept as
 * the screen's videoDetail, one VideoModel per episode is returned (the current episode with its
 * play URL) and the episode grid (shareList) is filled with one CountBean per episode. A failed
 * answer becomes an error carrying the server's message. The kind marks the caller.
 */
public final class EpisodeListMapper implements Function<BaseResponse<VideoDetailBack>, Serializable> {
    public final LocalShortVideoActivity activity;
    public final int kind;

    public EpisodeListMapper(LocalShortVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Serializable apply(BaseResponse<VideoDetailBack> response) {
        if (response.getCode() != 200 || response.getData() == null) {
            throw new IllegalStateException(response.getMsg());
        }
        VideoDetailBack detail = response.getData();
        activity.videoDetail = detail;
        ArrayList<VideoModel> models = new ArrayList<>();
        ArrayList<CountBean> counts = new ArrayList<>();
        for (int i = 0; i < detail.episodeList.size(); i++) {
            VideoDetailBack.EpisodeListDTO episode = detail.episodeList.get(i);
            VideoModel model = new VideoModel();
            model.setIndex(i);
            model.setVideoId(detail.id);
            model.setTypeId(detail.typeId);
            model.setThumb(detail.cover);
            model.setTitle(detail.name);
            model.setClassify(detail.classify);
            model.setDesc(detail.desc);
            model.setFilings(detail.filings);
            model.setTotalEpisode(detail.totalEpisode);
            model.setEspId(episode.id);
            model.setLock(episode.lock);
            model.setUrl(episode.url);
            if (detail.currentEpisode != null && detail.currentEpisode.id == episode.id) {
                model.setSelect(true);
                model.setUrl(detail.url);
            }
            models.add(model);
            CountBean count = new CountBean();
            count.setIndex(i);
            count.setTitle(episode.episode);
            count.setLock(episode.lock);
            count.setSelect(model.isSelect());
            counts.add(count);
        }
        activity.shareList.clear();
        activity.shareList.addAll(counts);
        return models;
    }
}
