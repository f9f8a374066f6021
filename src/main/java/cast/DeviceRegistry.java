package cast;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.cast.dlna.dmc.DLNACastService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import discovery.TpDeviceListener;

/**
 * The app's side of casting to a TV, over the bound DLNA casting service: it searches for TVs
 * and tells the registered listeners of each one found or lost, plays a URL on a TV and stops it.
 * A search asked for before the service is bound runs once it is.
 */
public final class DeviceRegistry {
    /** Binds the casting service; the film player binds and unbinds it. */
    public static final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((DLNACastService.CastBinder) binder).getService();
            if (searchPending) {
                searchPending = false;
                startSearch(null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private static final CopyOnWriteArrayList<TpDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private static final Map<String, CastDevice> devices = new LinkedHashMap<>();
    private static DLNACastService service;
    private static boolean searchPending;

    private static final DLNACastService.DeviceListener searchListener = new DLNACastService.DeviceListener() {
        @Override
        public void onDeviceAdded(DLNACastService.Device found) {
            CastDevice device = new CastDevice(found);
            devices.put(found.id, device);
            for (TpDeviceListener listener : listeners) {
                listener.onDeviceAdded(device);
            }
        }

        @Override
        public void onDeviceRemoved(DLNACastService.Device lost) {
            CastDevice device = devices.remove(lost.id);
            if (device == null) {
                device = new CastDevice(lost);
            }
            for (TpDeviceListener listener : listeners) {
                listener.onDeviceRemoved(device);
            }
        }
    };

    private DeviceRegistry() {
    }

    /**
     * Searches for TVs; the registered listeners (with listener, when it is not null) hear of the
     * changes the search finds.
     */
    public static void startSearch(TpDeviceListener listener) {
        if (listener != null) {
            registerDeviceListener(listener);
        }
        if (service == null) {
            searchPending = true;
            return;
        }
        service.search(searchListener);
    }

    /** Adds a listener; it hears at once of the TVs already found. */
    public static void registerDeviceListener(TpDeviceListener listener) {
        listeners.addIfAbsent(listener);
        for (CastDevice device : devices.values()) {
            listener.onDeviceAdded(device);
        }
    }

    public static void unregisterListener(TpDeviceListener listener) {
        listeners.remove(listener);
    }

    /** Plays url on the TV. */
    public static void cast(CastDevice device, String url) {
        if (service != null && url != null) {
            service.play(device.device, url, null);
        }
    }

    /** Stops what the TV plays, ending the casting to it. */
    public static void unregister(CastDevice device) {
        if (service != null) {
            service.stop(device.device, null);
        }
    }
}
