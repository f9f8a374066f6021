package loadstate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadLayout;

import layout.SuccessLayoutHolder;
import pagestate.PageStateService;

/**
 * Wraps a screen's content in LoadSir's layout, as app.hub.MultiHandler#wrapTarget does for an
 * activity, so the screen shows loading, its content or the error page.
 */
public final class LoadStateManager {
    public static final LoadStateManager DEFAULT = new LoadStateManager();

    public static LoadStateManager getDefault() {
        return DEFAULT;
    }

    /**
     * The activity's content view must be set; it becomes the success state, and the page starts
     * on loading. A tap on the error page goes to onReloadListener.
     */
    public final PageStateService register(Activity activity, Callback.OnReloadListener onReloadListener) {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View oldContent = contentParent.getChildAt(0);
        ViewGroup.LayoutParams lp = oldContent.getLayoutParams();
        contentParent.removeView(oldContent);
        LoadLayout loadLayout = new LoadLayout(activity, onReloadListener);
        loadLayout.setupSuccessLayout(new SuccessLayoutHolder(oldContent, activity, onReloadListener));
        contentParent.addView(loadLayout, 0, lp);
        return new PageStateService(loadLayout);
    }
}
