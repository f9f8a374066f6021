package com.weltatra.ztdh.app.data.entities;

import com.weltatra.ztdh.app.data.AppDatabaseKt;

/**
 * A book the reader has opened: a downloaded .txt novel or .epub comic, with where it was left.
 * bookUrl is the file's uri and the key it is stored under.
 */
public class Book {
    /** origin of a book read from a local file */
    public static final String LOCAL = "loc_book";

    private String bookUrl;
    private String name;
    private String author;
    private String origin = LOCAL;
    private String charset;
    private int totalChapterNum;
    private int durChapterIndex;
    private int durChapterPos;
    private String durChapterTitle;
    private long durChapterTime;
    /** -1 follows the reader's page mode, 0 turns pages sideways, 1 scrolls them up and down */
    private int pageAnim = -1;
    private String imageStyle;

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** The charset the text is read with; null lets the loader tell UTF-8 from GBK. */
    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public int getTotalChapterNum() {
        return totalChapterNum;
    }

    public void setTotalChapterNum(int totalChapterNum) {
        this.totalChapterNum = totalChapterNum;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public int getDurChapterPos() {
        return durChapterPos;
    }

    public void setDurChapterPos(int durChapterPos) {
        this.durChapterPos = durChapterPos;
    }

    public String getDurChapterTitle() {
        return durChapterTitle;
    }

    public void setDurChapterTitle(String durChapterTitle) {
        this.durChapterTitle = durChapterTitle;
    }

    public long getDurChapterTime() {
        return durChapterTime;
    }

    public void setDurChapterTime(long durChapterTime) {
        this.durChapterTime = durChapterTime;
    }

    public int getPageAnim() {
        return pageAnim;
    }

    public void setPageAnim(int pageAnim) {
        this.pageAnim = pageAnim;
    }

    /** How pictures are laid out: "DEFAULT" fits them to the page width, "FULL" fills the page. */
    public String getImageStyle() {
        return imageStyle;
    }

    public void setImageStyle(String imageStyle) {
        this.imageStyle = imageStyle;
    }

    public boolean isLocal() {
        return LOCAL.equals(origin);
    }

    public boolean isEpub() {
        return bookUrl != null && bookUrl.toLowerCase().endsWith(".epub");
    }

    /** Stores this book, with its progress. */
    public void update() {
        AppDatabaseKt.getAppDb().getBookDao().insert(this);
    }
}
