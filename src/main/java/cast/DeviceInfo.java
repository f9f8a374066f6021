package cast;

/**
 * What identifies a TV found for casting: its id on the network and its name.
 */
public final class DeviceInfo {
    public final String id;
    public final String name;

    public DeviceInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
