/*
 * Applies one discovery change to the cast popup's device list on the UI thread. Action 0 adds the
 * device unless the list already contains it; any other action removes the device if it is
 * present. The adapter is refreshed only when the list actually changed.
 */
package com.weltatra.ztdh.app.activity.video;

import cast.CastDevice;

public final class TpDeviceUpdateTask implements Runnable {
    public final int action;
    public final TpDeviceCallback callback;
    public final CastDevice device;

    public TpDeviceUpdateTask(TpDeviceCallback tpDeviceCallback, CastDevice castDevice, int i) {
        this.action = i;
        this.callback = tpDeviceCallback;
        this.device = castDevice;
    }

    @Override
    public final void run() {
        int i = this.action;
        CastDevice castDevice = this.device;
        TpDeviceCallback tpDeviceCallback = this.callback;
        switch (i) {
            case 0:
                VideoDetailActivity.MovieTPFullScreenPopupView movieTPFullScreenPopupView = tpDeviceCallback.popupView;
                // contains relies on CastDevice equality, so a device reported twice appears in
                // the list only once.
                if (movieTPFullScreenPopupView.devices.contains(castDevice)) {
                    return;
                }
                movieTPFullScreenPopupView.devices.add(castDevice);
                movieTPFullScreenPopupView.getDeviceAdapter().notifyDataSetChanged();
                return;
            default:
                VideoDetailActivity.MovieTPFullScreenPopupView movieTPFullScreenPopupView2 = tpDeviceCallback.popupView;
                // Removing a device that is not in the list does nothing and skips the refresh.
                if (movieTPFullScreenPopupView2.devices.contains(castDevice)) {
                    movieTPFullScreenPopupView2.devices.remove(castDevice);
                    movieTPFullScreenPopupView2.getDeviceAdapter().notifyDataSetChanged();
                    return;
                }
                return;
        }
    }
}
