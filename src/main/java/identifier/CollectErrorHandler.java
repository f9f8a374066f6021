package identifier;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset of the id server's answers.
 */
public final class CollectErrorHandler {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private CollectErrorHandler() {
    }
}
