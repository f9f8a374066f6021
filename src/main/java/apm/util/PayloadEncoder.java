package apm.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses a text payload with gzip before it is sent (the encoding the log server is told of).
 */
public final class PayloadEncoder {
    private PayloadEncoder() {
    }

    public static byte[] encode(String text) {
        byte[] plain = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(plain);
        } catch (IOException e) {
            return plain;
        }
        return out.toByteArray();
    }
}
