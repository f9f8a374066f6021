package stat;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Records the events and errors of one payment or sign-in call, for the report that ends it.
 */
public class EventRecorder {
    private final JSONArray events = new JSONArray();
    private final JSONArray errors = new JSONArray();

    /** The stack trace of throwable, or "" for none. */
    public static String describe(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public synchronized void recordEvent(String category, String value) {
        events.put(category + "|" + value);
    }

    public synchronized void recordError(String category, String event, String detail) {
        errors.put(category + "|" + event + "|" + detail);
        Log.w("EventRecorder", category + " " + event + " " + detail);
    }

    /** The report of what was recorded, for the session of token. */
    public synchronized JSONObject buildReport(String token) throws JSONException {
        JSONObject report = new JSONObject();
        report.put("token", token);
        report.put("events", new JSONArray(events.toString()));
        report.put("errors", new JSONArray(errors.toString()));
        return report;
    }

    /** The value stored under key, kept with the recorded events. */
    public synchronized void recordValue(String key, String value) {
        events.put("value|" + key + "|" + value);
    }
}
