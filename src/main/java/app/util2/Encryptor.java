package app.util2;

/**
 * Encrypts a request body before it is sent.
 */
public interface Encryptor {
    byte[] encrypt(String text);
}
