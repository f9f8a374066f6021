/*
 * Acts as an RxJava Consumer that carries a target object and a position into a response handler
 * chosen by kind. Kinds 0 to 3 cast target to one of four activities and pass the position and the
 * BaseResponse to a static hook. Every other kind treats target as a LocalShortVideoFragment and
 * handles the episode detail response itself: it marks the model at position as selected and plays
 * the pager's current item.
 */
package app.adapter;

import android.text.TextUtils;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.VideoDetailBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.LocalShortVideoActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.databinding.FragemntLocalShortVideoBinding;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import toast.ToastUtils;

/**
 * Routes a per-position response to the handler selected by {@code kind}.
 */
public final class DetailResponseConsumer implements Consumer {
    public final Object target;
    public final int position;
    public final int kind;

    public DetailResponseConsumer(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public void accept(Object t) {
        // target and position are fixed at construction, so one instance serves one request; a
        // target of the wrong class for its kind throws ClassCastException.
        int start = (int) position;
        switch (kind) {
            case 0: {
                BookDetailActivity ctx = (BookDetailActivity) target;
                BaseResponse bean = (BaseResponse) t;
                BookDetailActivity.onEpisodeDetailLoaded(ctx, start, bean);
                return;
            }
            case 1: {
                ComicDetailActivity ctx = (ComicDetailActivity) target;
                BaseResponse bean = (BaseResponse) t;
                ComicDetailActivity.onCollectResult(ctx, start, bean);
                return;
            }
            case 2: {
                LocalShortVideoActivity ctx = (LocalShortVideoActivity) target;
                BaseResponse bean = (BaseResponse) t;
                LocalShortVideoActivity.onEpisodeDetailLoaded(ctx, start, bean);
                return;
            }
            case 3: {
                VideoDetailActivity ctx = (VideoDetailActivity) target;
                BaseResponse bean = (BaseResponse) t;
                VideoDetailActivity.onHistoryResponse(ctx, start, bean);
                return;
            }
        }
        // any other kind: LocalShortVideoFragment
        LocalShortVideoFragment ctx = (LocalShortVideoFragment) target;
        BaseResponse response = (BaseResponse) t;
        // Any code other than 200 is dropped with no message and no state change.
        if (response.getCode() == 200) {
            ctx.detailBack = (VideoDetailBack) response.getData();
            // 所有状态都改为和api返回一致 再记录当前选中
            for (VideoModel v : (ArrayList<VideoModel>) ctx.videoModels) {
                v.setSelect(false);
            }
            // position must be a valid index into videoModels. For position 2, the third model
            // becomes the only selected one and takes the new url.
            VideoModel model = (VideoModel) ctx.videoModels.get(start);
            model.setSelect(true);
            model.setUrl(((VideoDetailBack) response.getData()).url);
            if (TextUtils.isEmpty(model.getUrl())) {
                ToastUtils.show(ctx.context, "播放地址有误,请稍后重试");

            } else {
                // Playback uses viewPager2's current item rather than position.
                ctx.playVideoAt(((FragemntLocalShortVideoBinding) ctx.binding).viewPager2.getCurrentItem());
            }
        }
    }
}
