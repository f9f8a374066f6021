/*
 * Binds discovered cast devices to item_tp_device rows inside the full-screen cast popup. Each row
 * shows the device name, and its background shows whether the device matches the activity's
 * current castDevice.
 */
package com.weltatra.ztdh.app.activity.video;

import cast.CastDevice;
import cast.DeviceInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weltatra.ztdh.app.R;

import java.util.ArrayList;
import java.util.Objects;

public final class TpDeviceAdapter extends BaseQuickAdapter {
    /**
     * Used only to reach the activity's current castDevice while rows are bound.
     */
    public final VideoDetailActivity.MovieTPFullScreenPopupView popupView;

    public TpDeviceAdapter(VideoDetailActivity.MovieTPFullScreenPopupView movieTPFullScreenPopupView, ArrayList arrayList) {
        super(R.layout.item_tp_device, arrayList);
        this.popupView = movieTPFullScreenPopupView;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        CastDevice castDevice = (CastDevice) obj;
        baseViewHolder.setText(R.id.name, castDevice.info.name);
        // Highlight the device that is currently being cast to
        CastDevice selectedDevice = this.popupView.activity.castDevice;
        // When no device is selected, every row gets the plain outlined background.
        if (selectedDevice != null) {
            DeviceInfo selectedInfo = selectedDevice.info;
            DeviceInfo info = castDevice.info;
            // A match needs equal ids, compared null-safely with Objects.equals, and equal names.
            if (Objects.equals(selectedInfo.id, info.id) && selectedInfo.name.equals(info.name)) {
                baseViewHolder.setBackgroundResource(R.id.ll_content, R.drawable.shape_r8_red);
                return;
            }
        }
        // Rows are recycled, so the plain background must be set explicitly to clear any highlight
        // left from an earlier binding.
        baseViewHolder.setBackgroundResource(R.id.ll_content, R.drawable.shape_r8_line_35);
    }
}
