/*
 * Mutable record of one UPnP action's name and ordered arguments, read by ServiceInfo.build.
 */
package upnp.device.description;

import java.util.ArrayList;

public final class ActionInfo {

    public String name;

    public ArrayList<ArgumentInfo> arguments;
}
