package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.library.net.bean.BaseResponse;
import com.library.net.bean.IntroduceBodyBean;
import com.library.net.bean.ListBack;
import com.library.net.bean.RecommendListBack;
import com.library.net.bean.VideoBack;
import com.library.net.bean.VideoModel;
import com.weltatra.ztdh.app.activity.book.BookDetailActivity;
import com.weltatra.ztdh.app.activity.book.ComicDetailActivity;
import com.weltatra.ztdh.app.base.AppHolder;
import com.weltatra.ztdh.app.fragment.LocalShortVideoFragment;
import com.weltatra.ztdh.app.fragment.recommend.HomeRecommendFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCCommonFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCDJFragment;
import com.weltatra.ztdh.app.fragment.recommend.JCPHBFragment;
import com.weltatra.ztdh.app.fragment.recommend.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

import helper.ResponseHelper;
import io.reactivex.functions.Function;

/**
 * Turns one answer into the next step of a request chain; {@link #kind} picks the step and
 * {@link #target} is the screen:
 * <ul>
 * <li>0, 1: a book's or comic's detail leads to its introduction (movieDesc);</li>
 * <li>3: a page of the short-drama feed becomes the feed's pages (one per drama), and the feed
 * keeps the titles for its "watch all" button;</li>
 * <li>4: the recommend banners lead to the recommend sections (recommendList);</li>
 * <li>5: the recommend sections become the Recommend tab's pages: the short-drama page, the
 * rankings, the recommend page (banners, the sections' rows, continue watching), then one grid per
 * section, titled 短剧, 排行榜, 推荐 and the section names; the answer is whether the pages could be
 * built.</li>
 * </ul>
 */
public final class BannerFlatMapper implements Function {
    public final Object target;
    public final int kind;

    public BannerFlatMapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) throws Exception {
        switch (kind) {
            case 0: {
                BookDetailActivity activity = (BookDetailActivity) target;
                return AppHolder.instance.getApi().movieDesc(introduceOf(activity.movieId, activity.typeId));
            }
            case 1: {
                ComicDetailActivity activity = (ComicDetailActivity) target;
                return AppHolder.instance.getApi().movieDesc(introduceOf(activity.movieId, activity.typeId));
            }
            case 3:
                return toFeedPages((LocalShortVideoFragment) target, (BaseResponse) o);
            case 4:
                return AppHolder.instance.getApi().recommendList();
            default:
                return buildTabs((RecommendFragment) target, (BaseResponse) o);
        }
    }

    private static IntroduceBodyBean introduceOf(int id, String typeId) {
        IntroduceBodyBean bean = new IntroduceBodyBean();
        bean.id = id;
        bean.typeId = typeId;
        return bean;
    }

    /**
     * A failed answer becomes the chain's error, which the feed shows.
     */
    private static ArrayList<VideoModel> toFeedPages(LocalShortVideoFragment fragment, BaseResponse response) throws Exception {
        ArrayList<VideoModel> models = new ArrayList<>();
        if (!ResponseHelper.isSuccess(response) || response.getCode() != 200) {
            throw new Exception(response == null ? null : response.getMsg());
        }
        List<VideoBack> records = ((ListBack<VideoBack>) response.getData()).records;
        fragment.videoBacks.clear();
        fragment.videoBacks.addAll(records);
        for (VideoBack back : records) {
            VideoModel model = new VideoModel();
            model.setId(String.valueOf(back.id));
            model.setVideoId(back.id);
            model.setEspId(back.id);
            model.setTypeId("S1");
            model.setTitle(back.name);
            model.setThumb(back.cover);
            model.setDesc(back.desc);
            model.setClassify(back.classify);
            model.setFilings(back.filings);
            model.setIndex(back.episodeIndex);
            model.setTotalEpisode(back.totalEpisode);
            // Without a URL the feed asks for the drama's detail before playing it.
            model.setUrl(back.url);
            models.add(model);
        }
        return models;
    }

    private static Boolean buildTabs(RecommendFragment fragment, BaseResponse response) {
        if (!ResponseHelper.isSuccess(response) || response.getCode() != 200 || response.getData() == null) {
            return false;
        }
        List<RecommendListBack> sections = (List<RecommendListBack>) response.getData();
        ArrayList<Fragment> tabs = new ArrayList<>();
        String[] titles = new String[sections.size() + 3];
        tabs.add(pageOf(new JCDJFragment(), 0));
        titles[0] = "短剧";
        tabs.add(pageOf(new JCPHBFragment(), 1));
        titles[1] = "排行榜";
        tabs.add(new HomeRecommendFragment());
        titles[2] = "推荐";
        for (int i = 0; i < sections.size(); i++) {
            tabs.add(pageOf(new JCCommonFragment(), sections.get(i).id));
            titles[i + 3] = sections.get(i).name;
        }
        fragment.typeList = sections;
        fragment.tabs = tabs;
        fragment.tabTitles = titles;
        return true;
    }

    /**
     * A page of the Recommend tab; "index" is its place, or the section id of a grid.
     */
    private static Fragment pageOf(Fragment page, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        page.setArguments(bundle);
        return page;
    }
}
