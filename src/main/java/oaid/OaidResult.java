package oaid;

/**
 * An advertising or device id read from a vendor id service: {@link #id} or {@link #oaid},
 * whichever the service gave.
 */
public class OaidResult {
    public String id;
    public String oaid;
}
