/*
 * Mutable span of text: start and end ints together with the string itself.
 */
package com.weltatra.ztdh.app.read;

public final class TextSegment {
    public int start;
    public int end;
    public String text;
}
