/*
 * Mutable start/end pair of ints, and nothing enforces start <= end.
 */
package com.weltatra.ztdh.app.read;

public final class Range {
    public int start;
    public int end;
}
