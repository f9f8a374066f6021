/*
 * Fields of one action argument, copied in order into an ActionArgument by ServiceInfo.build.
 */
package upnp.device.description;

import F7.ArgumentDirection;

public final class ArgumentInfo {

    public String name;

    public String relatedStateVariable;

    public boolean returnValue;

    public ArgumentDirection direction;
}
