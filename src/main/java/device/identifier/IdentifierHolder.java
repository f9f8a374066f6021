package device.identifier;

/**
 * The ids of an install once they are read.
 */
public final class IdentifierHolder {
    public String oaid;
    public String deviceId;
}
