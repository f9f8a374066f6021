package oaid;

import app.util2.ResultHandler;

/**
 * Reads the advertising id from the binder of a bound vendor OAID service.
 */
public interface DeviceIdProvider extends ResultHandler {
}
