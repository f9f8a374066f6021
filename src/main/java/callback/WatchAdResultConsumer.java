package callback;

import com.library.net.bean.BaseResponse;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * The answer of the film player's watched-ad report; type 1 goes on to load the reward ad (see
 * VideoDetailActivity.onWatchAdResponse). The kind marks the caller.
 */
public final class WatchAdResultConsumer implements Consumer<BaseResponse<?>> {
    public final VideoDetailActivity activity;
    public final int type;
    public final int kind;

    public WatchAdResultConsumer(VideoDetailActivity activity, int type, int kind) {
        this.activity = activity;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void accept(BaseResponse<?> response) {
        VideoDetailActivity.onWatchAdResponse(activity, type, response);
    }
}
