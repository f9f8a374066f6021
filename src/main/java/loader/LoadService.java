package loader;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadLayout;
import com.weltatra.ztdh.app.base.EmptyStateView;
import com.weltatra.ztdh.app.base.ErrorCallback;
import com.weltatra.ztdh.app.base.LoadingCallback;

import layout.SuccessLayoutHolder;

/**
 * A page wrapped by LoadSir (app.hub.MultiHandler#wrapTarget): its layout shows the page's content
 * or one of the app's states (loading, empty, error), starting with loading.
 */
public class LoadService {
    public final LoadLayout loadLayout;

    /**
     * @param loadLayout the wrapper, with the page's content set up as its success state
     */
    public LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
        loadLayout.setupCallback(new LoadingCallback());
        loadLayout.setupCallback(new EmptyStateView());
        loadLayout.setupCallback(new ErrorCallback());
        loadLayout.showCallback(LoadingCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    /**
     * Shows the page's own content.
     */
    public void showSuccess() {
        loadLayout.showCallback(SuccessLayoutHolder.class);
    }
}
