package adapters;

import io.reactivex.Scheduler;

import u3.RxCallAdapterFactory;

/**
 * The name under which the feedback upload builds its {@link RxCallAdapterFactory}.
 */
public class LogInterceptor extends RxCallAdapterFactory {

    public LogInterceptor(Scheduler scheduler, int async) {
        super(scheduler, async);
    }
}
