package digest;

import java.security.MessageDigest;

/**
 * A message digest handed to the code that hashes with it.
 */
public final class DigestWrapper {
    public final MessageDigest digest;

    public DigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }
}
