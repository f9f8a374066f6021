/*
 * Starts playback of the book detail's current episode. It checks that detail data and a url
 * exist, splits the url at the index from FileDownloader.pathStart, and passes both parts plus a
 * title to BookDetailActivity.playEpisode.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltatra.ztdh.app.activity.book.BookDetailActivity;

import app.download.FileDownloader;
import toast.ToastUtils;
import app.ui.BaseClickListener;

public final class PlayClickListener extends BaseClickListener {
    public final BookDetailActivity activity;

    public PlayClickListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BookDetailActivity activity = this.activity;
        // Missing detail data and an empty url both end with the same toast and no playback.
        if (activity.detailBack == null) {
            ToastUtils.show(BookDetailActivity.contextForMissingDetail(activity), "暂无数据");
            return;
        }
        if (TextUtils.isEmpty(activity.detailBack.url)) {
            ToastUtils.show(BookDetailActivity.contextForMissingUrl(activity), "暂无数据");
            return;
        }
        String chapterUrl = activity.detailBack.url;
        // split right after the "/" that ends the host
        int youIndex = FileDownloader.pathStart(chapterUrl);
        BookDetailActivity.getHostLogTag(activity);
        chapterUrl.substring(0, youIndex);
        BookDetailActivity.getPathLogTag(activity);
        chapterUrl.substring(youIndex);
        // For a split index of 10, characters 0 to 9 form the first argument and the rest form the
        // second. The title joins the book name and the current episode's label with no separator.
        BookDetailActivity.playEpisode(activity, chapterUrl.substring(0, youIndex), chapterUrl.substring(youIndex),
                activity.detailBack.name + activity.detailBack.currentEpisode.episode);
    }
}
