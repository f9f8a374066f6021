// Stand-in for Retrofit's own callbacks of its CompletableFuture call adapter, under the name the
// shrinker gave them in the app (l_2): kind 0 completes the future with the body of a successful
// response (an HttpException otherwise), kind 1 with the response itself; a failure completes it
// exceptionally.
package retrofit2;

import java.util.concurrent.CompletableFuture;

public final class l_2 implements Callback<Object> {
    private final int kind;
    private final Object adapter;
    private final CompletableFuture<Object> future;

    @SuppressWarnings("unchecked")
    public l_2(int kind, Object adapter, CompletableFuture<?> future) {
        this.kind = kind;
        this.adapter = adapter;
        this.future = (CompletableFuture<Object>) future;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (kind != 0) {
            future.complete(response);
        } else if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        future.completeExceptionally(t);
    }
}
