package app.util2;

import org.json.JSONObject;

/**
 * The device ids of an analytics instance: the request header holds device_id, bd_did and
 * install_id; the session, uuid and uuid type are kept beside it.
 */
public class DataManager {
    public final AppLogInstance appLog;
    public final JSONObject header = new JSONObject();
    public String ssid;
    public String uuid;
    public String uuidType;

    public DataManager(AppLogInstance appLog) {
        this.appLog = appLog;
    }

    public String getSsid() {
        return ssid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUuidType() {
        return uuidType;
    }
}
