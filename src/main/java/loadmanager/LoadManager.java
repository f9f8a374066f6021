package loadmanager;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadLayout;

import layout.SuccessLayoutHolder;
import loadconfig.LoadConfig;
import loader.LoadService;

/**
 * Wraps a page's view in a LoadSir layout with the states of a {@link LoadConfig}.
 */
public final class LoadManager {
    public final LoadConfig config;

    public LoadManager(LoadConfig config) {
        this.config = config;
    }

    /**
     * Puts the wrapper where the view was, with its layout params, and shows the config's default
     * state.
     *
     * @param onReloadListener told when a state page is tapped
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent == null ? 0 : parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            parent.removeView(target);
        }
        LoadLayout loadLayout = new LoadLayout(target.getContext(), onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessLayoutHolder(target, target.getContext(), onReloadListener));
        if (parent != null) {
            parent.addView(loadLayout, index, params);
        }
        LoadService service = new LoadService(loadLayout);
        for (Callback callback : config.callbacks) {
            loadLayout.setupCallback(callback);
        }
        if (config.defaultCallback != null) {
            loadLayout.showCallback(config.defaultCallback);
        }
        return service;
    }
}
