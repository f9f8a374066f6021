/*
 * Parsed state variable fields. ServiceInfo.build turns allowedValues into an array, or null if
 * empty, and turns valueRange into a range.
 */
package upnp.device.description;

import J7.VariableDataType;

import K2.EventSettings;

import java.util.ArrayList;

public final class StateVariableInfo {

    public String name;

    public VariableDataType dataType;

    public String defaultValue;

    public ArrayList allowedValues;

    public ValueRange valueRange;

    public EventSettings eventDetails;
}
