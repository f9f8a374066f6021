package com.library.net.bean;

import java.util.List;

/**
 * A title in a list (drama, film, novel or comic); typeId starts with S, N, C or else for a film.
 */
public class VideoBack {

    public int id;

    public String movieId;

    public String typeId;

    public String name;

    public String cover;

    public String desc;

    public String url;

    public String source;

    public String area;

    public String year;

    public String type;

    public String classify;

    public String filings;

    public int totalEpisode;

    public int episodeIndex;

    public String historyEpisode;

    public int hotNum;

    public int hotSreachNum;

    public int playNum;

    public int playTotalNum;

    public int collectNum;

    public VideoDetailBack.ShortFeeBean shortFee;

    public List<LabelListBean> labelList;

    /**
     * Ticked in the edit list.
     */
    public boolean checked;

    public int getId() {
        return id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public static class LabelListBean {

        /**
         * VIP, NEW, CUSTOMIZE ...
         */
        public String flag;

        public int weight;
    }
}
