/*
 * Icon attributes from a device description. DeviceDescriptorBuilder parses mimeType and copies
 * the other fields as they are.
 */
package upnp.device.description;

import java.net.URI;

public final class IconInfo {

    public String mimeType;

    public int width;

    public int height;

    public int depth;

    public URI url;
}
