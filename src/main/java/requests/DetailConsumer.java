package requests;

import app.cash.handlers.ResponseDispatcher;
import io.reactivex.functions.Consumer;

/**
 * The name under which a detail answer reaches its handler: the answer goes to the
 * {@link ResponseDispatcher} of the same kind, target and extra.
 */
public final class DetailConsumer implements Consumer<Object> {
    public final ResponseDispatcher dispatcher;

    public DetailConsumer(int kind, Object target, Object extra) {
        this.dispatcher = new ResponseDispatcher(kind, target, extra);
    }

    @Override
    public void accept(Object o) throws Exception {
        dispatcher.accept(o);
    }
}
