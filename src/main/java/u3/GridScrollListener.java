package u3;

import io.reactivex.Scheduler;

/**
 * The name under which the API client builds its {@link RxCallAdapterFactory}.
 */
public class GridScrollListener extends RxCallAdapterFactory {

    public GridScrollListener(Scheduler scheduler, int async) {
        super(scheduler, async);
    }
}
