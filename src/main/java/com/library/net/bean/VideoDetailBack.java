package com.library.net.bean;

import java.util.List;

/**
 * A title at one episode: the episode's play URL (empty while it is locked), the episode list and
 * the sources.
 */
public class VideoDetailBack {

    public int id;

    public String typeId;

    public String name;

    public String cover;

    public String desc;

    public String url;

    /**
     * 0 plays in the app, otherwise in the drama SDK under thirdPlayId.
     */
    public int source;

    public String area;

    public String year;

    public String classify;

    public String filings;

    public int totalEpisode;

    public int episodeIndex;

    public int playerId;

    public long thirdPlayId;

    public List<VideoBack.LabelListBean> labelRVO;

    public ShortFeeBean shortFee;

    public CurrentEpisodeDTO currentEpisode;

    public List<EpisodeListDTO> episodeList;

    public List<SourceDTO> moviePlayerList;

    public static class ShortFeeBean {

        public String unlockOne;

        public String unlockAll;
    }

    public static class CurrentEpisodeDTO {

        public int id;

        public String episode;

        public boolean lock;
    }

    public static class EpisodeListDTO {

        public int id;

        public String episode;

        public boolean lock;

        public String url;
    }

    public static class SourceDTO {

        public int id;

        public String name;

        public boolean isSelect;
    }
}
