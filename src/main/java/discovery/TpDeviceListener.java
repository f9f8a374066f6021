package discovery;

import cast.CastDevice;

/**
 * Hears the TVs that the casting search finds or loses.
 */
public interface TpDeviceListener {
    void onDeviceAdded(CastDevice device);

    void onDeviceRemoved(CastDevice device);
}
