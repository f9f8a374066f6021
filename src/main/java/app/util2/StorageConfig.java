package app.util2;

import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * The stored settings of an analytics instance: its preferences and the events the server has
 * blocked.
 */
public class StorageConfig {
    public final AppLogInstance appLog;
    public final SharedPreferences prefs;
    public JSONArray blockedEvents = new JSONArray();
    public final InitConfig config = new InitConfig();

    public StorageConfig(AppLogInstance appLog, SharedPreferences prefs) {
        this.appLog = appLog;
        this.prefs = prefs;
    }
}
