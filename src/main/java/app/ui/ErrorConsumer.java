package app.ui;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Failure of a request whose screen keeps what it shows (kind 9: the hot short dramas of
 * {@link RecommendShortVideoDialog}); it is only logged.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("ErrorConsumer", "request " + kind + " failed", throwable);
    }
}
