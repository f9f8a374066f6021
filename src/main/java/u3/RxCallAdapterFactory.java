/*
 * Retrofit asks get for each service method. For Observable return types it gives an adapter whose
 * adapt turns every Call into a cold Observable. Each subscription sends its Response through
 * deliver, which either emits one body and completes, or fails. With a non-null scheduler,
 * subscription, and so a synchronous execute, happens on that scheduler.
 */
package u3;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit call adapter for methods returning {@code Observable<T>}: each subscription runs the
 * call (synchronously, or queued when async is not 0) and emits the body, or an
 * {@link HttpException} for an unsuccessful answer; disposing cancels the call.
 */
public class RxCallAdapterFactory extends CallAdapter.Factory {

    private final Scheduler scheduler;

    private final boolean async;

    public RxCallAdapterFactory(Scheduler scheduler, int async) {
        this.scheduler = scheduler;
        this.async = async != 0;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try its next factory, so methods with other return types
        // are left to them.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo>");
        }
        // For Observable<? extends User> the upper bound yields User, the type the converter
        // decodes the body into.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Observable<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Observable<Object> adapt(Call<Object> call) {
                Observable<Object> observable = Observable.create(emitter -> {
                    // A Call can run only once, so each subscriber clones it to get a fresh
                    // request, and the Observable can be subscribed again.
                    Call<Object> request = call.clone();
                    // Disposing cancels the request, which makes execute throw or sends the
                    // callback to onFailure.
                    emitter.setCancellable(request::cancel);
                    if (!async) {
                        Response<Object> response;
                        try {
                            response = request.execute();
                        } catch (IOException e) {
                            // a call cancelled by its disposal has no one left to tell
                            emitter.tryOnError(e);
                            return;
                        }
                        deliver(response, emitter);
                        return;
                    }
                    // Async mode returns at once, and Retrofit's callback then carries the outcome
                    // to the emitter.
                    request.enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> c, Response<Object> response) {
                            deliver(response, emitter);
                        }

                        @Override
                        public void onFailure(Call<Object> c, Throwable t) {
                            // tryOnError drops the error quietly if the subscriber has already
                            // disposed.
                            emitter.tryOnError(t);
                        }
                    });
                });
                return scheduler != null ? observable.subscribeOn(scheduler) : observable;
            }
        };
    }

    private static void deliver(Response<Object> response, ObservableEmitter<Object> emitter) {
        if (!response.isSuccessful()) {
            emitter.tryOnError(new HttpException(response));
        } else if (response.body() == null) {
            emitter.tryOnError(new IOException("Empty body of " + response.raw().request().url()));
        } else {
            emitter.onNext(response.body());
            emitter.onComplete();
        }
    }
}
