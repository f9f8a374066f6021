package app.handler;

import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;

/**
 * Receives the drama the home feed is playing, as the drama SDK describes it, and keeps it on the
 * feed's page.
 */
public final class AdListenerImpl implements IDJXService.IDJXCallback<List<DJXDrama>> {
    public final HomeDrawListener listener;

    public AdListenerImpl(HomeDrawListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<DJXDrama> dramas) {
        if (dramas != null && !dramas.isEmpty()) {
            listener.fragment.drama = dramas.get(0);
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
