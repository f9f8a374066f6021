// Stand-in for Cling's RouterException: the UPnP network router failed.
package org.fourthline.cling.transport;

public class RouterException extends Exception {
    public RouterException(String message, Throwable cause) {
        super(message, cause);
    }
}
