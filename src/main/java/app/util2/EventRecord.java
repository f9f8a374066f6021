package app.util2;

import org.json.JSONObject;

/**
 * An event waiting to be reported, with its properties (null when it has none).
 */
public class EventRecord {
    public JSONObject properties;
}
