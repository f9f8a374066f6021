package notice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Notes about the update download's notification.
 */
public final class NotificationHelper {
    private static final Logger logger = LoggerFactory.getLogger(NotificationHelper.class);

    private NotificationHelper() {
    }

    /** The app's notifications are off: the download runs without its progress notification. */
    public static void warnNotificationsDisabled() {
        logger.warn("notifications are disabled, the download progress is not shown");
    }
}
