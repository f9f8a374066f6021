/*
 * Records where a book was being read as a set of final fields, filled either from a Book's
 * current getters or from explicit values.
 */
package com.weltatra.ztdh.app.data.entities;

/**
 * A reading position of a book: chapter, character in the chapter and when it was read.
 */
public class BookProgress {
    public final String bookUrl;
    public final int durChapterIndex;
    public final int durChapterPos;
    public final long durChapterTime;
    public final String durChapterTitle;

    /**
     * Reads each getter once, so later changes to book leave this progress unchanged.
     */
    public BookProgress(Book book) {
        this(book.getBookUrl(), book.getDurChapterIndex(), book.getDurChapterPos(), book.getDurChapterTime(),
                book.getDurChapterTitle());
    }

    /**
     * Stores values unchecked, nulls and negatives included.
     */
    public BookProgress(String bookUrl, int durChapterIndex, int durChapterPos, long durChapterTime,
                        String durChapterTitle) {
        this.bookUrl = bookUrl;
        this.durChapterIndex = durChapterIndex;
        this.durChapterPos = durChapterPos;
        this.durChapterTime = durChapterTime;
        this.durChapterTitle = durChapterTitle;
    }
}
