// Stand-in for RangersAppLog's EncryptorUtil. The stand-in has no encryption key, so it encrypts
// nothing: null tells the caller to send the data plain.
package com.bytedance.applog.encryptor;

public final class EncryptorUtil {
    private EncryptorUtil() {
    }

    public static byte[] encrypt(byte[] data, int length) {
        return null;
    }
}
