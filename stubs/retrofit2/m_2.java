// Stand-in for Retrofit's own CompletableFuture of its CompletableFuture call adapter, under the name
// the shrinker gave it in the app (m_2): cancelling the future cancels the call.
package retrofit2;

import java.util.concurrent.CompletableFuture;

public final class m_2<T> extends CompletableFuture<T> {
    private final Call<?> call;

    public m_2(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
