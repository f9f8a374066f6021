package device;

/**
 * The OAID result under the name the vendor readers of {@code app.hub.MultiHandler} use.
 */
public class OaidResult extends oaid.OaidResult {
}
