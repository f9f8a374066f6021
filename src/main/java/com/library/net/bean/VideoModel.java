/*
 * Holds one pager item as private fields behind plain getter and setter pairs; no method checks or
 * derives anything, so each setter changes only its own field and callers must keep related fields
 * consistent.
 */
package com.library.net.bean;

/**
 * One page of a short-video pager: an episode of a drama with its counts and flags, or an ad.
 */
public class VideoModel {

    /**
     * id is text while videoId is an int; they are separate fields and neither is ever set from
     * the other.
     */
    private String id;
    private String url;
    private int videoId;
    private String typeId;
    private String title;
    private String thumb;
    private String desc;
    private String classify;
    private String filings;
    /**
     * setIndex takes any int with no check against totalEpisode, so an index past the episode
     * count is kept as given.
     */
    private int index;
    private int espId;
    private int totalEpisode;
    /**
     * zan and zanNum are set apart: setZan(true) leaves zanNum as it was, so a flip from false to
     * true needs its own setZanNum(zanNum + 1) if the count should follow.
     */
    private boolean zan;
    private int zanNum;
    /**
     * collect and collectNum work the same way; setCollect never touches collectNum.
     */
    private boolean collect;
    private int collectNum;
    private int shareNum;
    /**
     * lock, select and ad are plain flags that start as false, so a newly built model counts as
     * unlocked, unselected and not an ad until set.
     */
    private boolean lock;
    private boolean select;
    private int listType;
    private boolean ad;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getFilings() {
        return filings;
    }

    public void setFilings(String filings) {
        this.filings = filings;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getEspId() {
        return espId;
    }

    public void setEspId(int espId) {
        this.espId = espId;
    }

    public int getTotalEpisode() {
        return totalEpisode;
    }

    public void setTotalEpisode(int totalEpisode) {
        this.totalEpisode = totalEpisode;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Reads only the ad flag; nothing here clears the episode fields when it is true.
     */
    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }
}
