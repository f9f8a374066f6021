package listeners;

import io.reactivex.functions.Consumer;

/**
 * The error end of a background request whose failure the user need not see: the error is only
 * printed. The kind marks the request.
 */
public final class SimpleConsumer implements Consumer<Throwable> {
    public final int kind;

    public SimpleConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
