package app.util2;

import android.content.Context;

/**
 * One started analytics instance: its app id, context, the location it reports and its log.
 */
public class AppLogInstance {
    public String appId;
    public Context context;
    public GeoLocation location;
    public final SdkLogger logger = new SdkLogger();
}
