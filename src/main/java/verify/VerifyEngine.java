package verify;

import org.json.JSONObject;

/**
 * The analytics instance whose events are verified: its app id and request header.
 */
public class VerifyEngine {
    public String appId;
    public JSONObject header;

    public String getAppId() {
        return appId;
    }

    public JSONObject getHeader() {
        return header;
    }
}
