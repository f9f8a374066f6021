package pagestate;

import com.kingja.loadsir.core.LoadLayout;

import loader.LoadService;

/**
 * A page wrapped by loadstate.LoadStateManager: its content or one of the load states.
 */
public final class PageStateService extends LoadService {

    public PageStateService(LoadLayout loadLayout) {
        super(loadLayout);
    }
}
