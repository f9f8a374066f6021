/*
 * Routes a click on a recommended item by the first letter of its typeId. "S" asks the fragment to
 * load video details, "N" opens BookDetailActivity, "C" opens ComicDetailActivity, and anything
 * else opens VideoDetailActivity. In every branch the item's id is parsed as an int, and the
 * checks run in that order.
 */
package app.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.library.net.bean.RecommendListBack;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.activity.video.VideoDetailActivity;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;

import app.ui.BaseClickListener;

public final class RecommendItemClickListener extends BaseClickListener {
    public final RecommendVideoAdapter holder;
    public final RecommendListBack.RecommendSubListBack subItem;

    public RecommendItemClickListener(RecommendVideoAdapter recommendVideoAdapter, RecommendListBack.RecommendSubListBack recommendSubListBack) {
        this.holder = recommendVideoAdapter;
        this.subItem = recommendSubListBack;
    }

    @Override // app.ui.BaseClickListener
    public final void onClick(View view) {
        int defaultRow;
        RecommendListBack.RecommendSubListBack recommendSubListBack = this.subItem;
        // startsWith is case sensitive, so a lowercase "s" falls through to the
        // VideoDetailActivity branch. Example: a typeId of "S12" calls loadVideoDetail with the
        // parsed id and "S12".
        boolean startsWith = recommendSubListBack.typeId.startsWith("S");
        RecommendVideoAdapter recommendVideoAdapter = this.holder;
        if (startsWith) {
            HomeRecommendFragment homeRecommendFragment = recommendVideoAdapter.fragment;
            String movieType = recommendSubListBack.typeId;
            // The id must be a decimal int string; otherwise NumberFormatException is thrown and
            // nothing opens.
            int parseInt = Integer.parseInt(recommendSubListBack.id);
            defaultRow = HomeRecommendFragment.DEFAULT_ROW;
            homeRecommendFragment.loadVideoDetail(parseInt, movieType);
            return;
        }
        if (recommendSubListBack.typeId.startsWith("N")) {
            HomeRecommendFragment homeRecommendFragment2 = recommendVideoAdapter.fragment;
            defaultRow = HomeRecommendFragment.DEFAULT_ROW;
            Context context = homeRecommendFragment2.context;
            Intent intent = new Intent(context, (Class<?>) BookDetailActivity.class);
            // The book and comic screens both get the extras "id" (int) and "typeId".
            intent.putExtra("id", Integer.parseInt(recommendSubListBack.id));
            intent.putExtra("typeId", recommendSubListBack.typeId);
            recommendVideoAdapter.fragment.startActivity(intent);
            return;
        }
        if (recommendSubListBack.typeId.startsWith("C")) {
            HomeRecommendFragment homeRecommendFragment3 = recommendVideoAdapter.fragment;
            defaultRow = HomeRecommendFragment.DEFAULT_ROW;
            Context context2 = homeRecommendFragment3.context;
            Intent intent2 = new Intent(context2, (Class<?>) ComicDetailActivity.class);
            intent2.putExtra("id", Integer.parseInt(recommendSubListBack.id));
            intent2.putExtra("typeId", recommendSubListBack.typeId);
            recommendVideoAdapter.fragment.startActivity(intent2);
            return;
        }
        HomeRecommendFragment homeRecommendFragment4 = recommendVideoAdapter.fragment;
        defaultRow = HomeRecommendFragment.DEFAULT_ROW;
        Context context3 = homeRecommendFragment4.context;
        Intent intent3 = new Intent(context3, (Class<?>) VideoDetailActivity.class);
        // The fallback uses different extra keys, "vid" and "movieType", so the receiving screen
        // must read these names, not "id" and "typeId".
        intent3.putExtra("vid", Integer.parseInt(recommendSubListBack.id));
        intent3.putExtra("movieType", recommendSubListBack.typeId);
        recommendVideoAdapter.fragment.startActivity(intent3);
    }
}
