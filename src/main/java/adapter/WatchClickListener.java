package adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;

import app.download.FileDownloader;
import app.ui.BaseClickListener;
import toast.ToastUtils;

/**
 * The comic detail's "read": downloads the episode's .epub (its url cut after the host's "/" into the
 * host and the path), named after the comic and the episode, then the reader opens.
 */
public final class WatchClickListener extends BaseClickListener {
    public final ComicDetailActivity activity;

    public WatchClickListener(ComicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.detailBack == null || TextUtils.isEmpty(activity.detailBack.url)) {
            ToastUtils.show(activity, "暂无数据");
            return;
        }
        String url = activity.detailBack.url;
        int index = FileDownloader.pathStart(url);
        ComicDetailActivity.downloadEpub(activity, url.substring(0, index), url.substring(index),
                activity.detailBack.name + activity.detailBack.currentEpisode.episode);
    }
}
