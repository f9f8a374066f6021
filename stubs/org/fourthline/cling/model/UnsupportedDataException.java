// Stand-in for Cling's UnsupportedDataException: UPnP data that can not be read.
package org.fourthline.cling.model;

public class UnsupportedDataException extends RuntimeException {
    public UnsupportedDataException(String message) {
        super(message);
    }
}
