package androidx.media3.datasource.cache;

import app.idle.HistoryResponseHandler;

import java.util.Comparator;

/**
 * The app's rank-card order (an R8 lambda class placed in this package). Every kind sorts the
 * search screen's rank cards by rankType, so they keep the same order whichever list loads first.
 */
public final class RankTypeComparator implements Comparator<Object> {
    public final int kind;

    public RankTypeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return Integer.compare(((HistoryResponseHandler) o1).rankType, ((HistoryResponseHandler) o2).rankType);
    }
}
