package app.cash.listeners;

import io.reactivex.functions.Consumer;

/**
 * The failure of a background request whose screen shows nothing on error (the home start-up
 * lists, counts, the hot search words, ...): it is logged, and the screen keeps what it
 * shows.
 */
public final class ShortCoinSubscriber implements Consumer<Throwable> {
    public final int kind;

    public ShortCoinSubscriber(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
