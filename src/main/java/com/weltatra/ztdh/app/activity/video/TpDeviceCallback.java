/*
 * Bridges device discovery events to the cast popup. Each added or removed device is wrapped in a
 * TpDeviceUpdateTask with action 0 or 1 and posted to the UI thread of the popup's activity, where
 * the device list and its adapter are changed.
 */
package com.weltatra.ztdh.app.activity.video;

import cast.CastDevice;

import discovery.TpDeviceListener;

public final class TpDeviceCallback implements TpDeviceListener {
    public final VideoDetailActivity.MovieTPFullScreenPopupView popupView;

    public TpDeviceCallback(VideoDetailActivity.MovieTPFullScreenPopupView movieTPFullScreenPopupView) {
        this.popupView = movieTPFullScreenPopupView;
    }

    @Override
    public final void onDeviceAdded(CastDevice castDevice) {
        // Posting with runOnUiThread keeps changes to the adapter-backed list, and the
        // notifyDataSetChanged that follows them, on the UI thread.
        this.popupView.getActivity().runOnUiThread(new TpDeviceUpdateTask(this, castDevice, 0));
    }

    @Override
    public final void onDeviceRemoved(CastDevice castDevice) {
        this.popupView.getActivity().runOnUiThread(new TpDeviceUpdateTask(this, castDevice, 1));
    }
}
