/*
 * Boxed minimum, maximum and step of an allowed range, each possibly null.
 */
package upnp.device.description;

public final class ValueRange {

    public Long minimum;

    public Long maximum;

    public Long step;
}
