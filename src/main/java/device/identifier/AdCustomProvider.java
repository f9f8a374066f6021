package device.identifier;

/**
 * A session of a vendor id service.
 */
public interface AdCustomProvider {
}
