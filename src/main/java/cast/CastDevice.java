package cast;

import com.android.cast.dlna.dmc.DLNACastService;

import java.util.Objects;

/**
 * A TV found for casting; two are equal when their id and name are.
 */
public final class CastDevice {
    public final DeviceInfo info;
    final DLNACastService.Device device;

    CastDevice(DLNACastService.Device device) {
        this.device = device;
        this.info = new DeviceInfo(device.id, device.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CastDevice && Objects.equals(((CastDevice) o).info.id, info.id)
                && Objects.equals(((CastDevice) o).info.name, info.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(info.id);
    }
}
