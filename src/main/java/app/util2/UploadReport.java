package app.util2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * One upload of play events: the request header, the session, the events and the signature of
 * the prepared body.
 */
public class UploadReport {
    public JSONObject header;
    public String sessionId;
    public List<VideoItem> items;
    public String signature;
    private JSONObject body;

    /** Builds the body: header, session and each event's properties. */
    public void prepare() {
        body = new JSONObject();
        try {
            body.put("header", header);
            body.put("session_id", sessionId);
            JSONArray events = new JSONArray();
            for (VideoItem item : items) {
                events.put(item.properties == null ? new JSONObject() : item.properties);
            }
            body.put("events", events);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws when the body was not prepared or holds no event. */
    public void validate() {
        if (body == null || items == null || items.isEmpty()) {
            throw new IllegalStateException("empty report");
        }
    }

    /** The SHA-256 of the prepared body, in hex. */
    public String sign() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getBody() {
        return body.toString();
    }
}
