package prefs;

import java.net.SocketException;

/**
 * Reads the device's Wi-Fi hardware address.
 */
public interface PrefProvider {
    String getMacAddress() throws SocketException;
}
