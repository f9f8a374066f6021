package com.weltatra.ztdh.app.data.entities;

/**
 * A place in a book the reader marked, with the text it starts with.
 */
public class Bookmark {
    public long time;
    public String bookUrl;
    public int chapterIndex;
    public int chapterPos;
    public String chapterName;
    public String bookText;
}
