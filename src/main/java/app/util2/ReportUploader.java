/*
 * Sends a report's body as UTF-8 JSON in one POST, with its signature in the X-Signature header;
 * the report must already be prepared and signed, because only getBody and signature are read
 * here.
 */
package app.util2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a prepared {@link UploadReport} to the configured address.
 */
public class ReportUploader {
    public final UploadConfig config = new UploadConfig();

    /** True when the server took the report (status 200). */
    public boolean upload(UploadReport report) {
        // With no address, no request is made and the result is false.
        if (config.uploadUrl == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(config.uploadUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("X-Signature", report.signature);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(report.getBody().getBytes(StandardCharsets.UTF_8));
            }
            // Any other status, such as 201 or 204, counts as not taken.
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            // Any failure, including a report whose body was never prepared, gives false instead
            // of an exception.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
