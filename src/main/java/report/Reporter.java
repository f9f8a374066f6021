package report;

import org.json.JSONObject;

/**
 * Describes the analytics set-up of the device for a report.
 */
public interface Reporter {
    JSONObject buildDeviceInfo();

    /** A digest wrapper for SHA-256. */
    Object createSha256Digest();
}
