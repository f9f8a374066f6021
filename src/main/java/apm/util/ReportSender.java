package apm.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the report of a finished session until it can be sent; the last report is kept in the
 * app's preferences with the user it belongs to.
 */
public final class ReportSender {
    private ReportSender() {
    }

    public static void send(Context context, JSONObject report, String prevUserId) throws JSONException {
        report.put("prev_user_id", prevUserId);
        context.getSharedPreferences("apm_track", Context.MODE_PRIVATE).edit().putString("last_report", report.toString()).apply();
    }
}
