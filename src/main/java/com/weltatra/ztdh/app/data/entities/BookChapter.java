package com.weltatra.ztdh.app.data.entities;

/**
 * A chapter of a local book: for a .txt the characters start..end of the text, for an .epub the
 * page url is the path of its XHTML file in the book.
 */
public class BookChapter {
    private String url;
    private String title;
    private String bookUrl;
    private int index;
    private int start;
    private int end;

    public BookChapter() {
    }

    public BookChapter(String bookUrl, int index, String title, String url, int start, int end) {
        this.bookUrl = bookUrl;
        this.index = index;
        this.title = title;
        this.url = url;
        this.start = start;
        this.end = end;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public int getIndex() {
        return index;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /** Where the chapter's content comes from, shown under the chapter name for online books. */
    public String getAbsoluteURL() {
        return url;
    }
}
