package app.util.range;

import app.util2.AppUtils;

import java.util.Iterator;

import marker.CharSequenceLike;

public abstract class CharRange implements Iterable, CharSequenceLike {
    public final char start;
    public final char end;
    public final int step;

    public CharRange() {
        this.start = '\u0001';
        this.end = (char) AppUtils.getProgressionLastElement(1, 0, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(this.start, this.end, this.step);
    }
}
