// Stand-in for Cling's ValidationException: a UPnP device or service description that is not valid.
package org.fourthline.cling.model;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
