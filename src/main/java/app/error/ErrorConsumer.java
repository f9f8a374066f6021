package app.error;

import com.weltatra.ztdh.app.base.AppGlobals;

import io.reactivex.functions.Consumer;

/**
 * The failure of one of the search screen's rank cards (kind 5 hot search, 6 real-time hot, 7
 * new dramas): it is logged and that card is left out.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        AppGlobals.logger.warn("rank card " + kind + " failed", throwable);
    }
}
