/*
 * Carries a non-200 answer's code, message and kind, and reports itself through the handler
 * interface.
 */
package response;

import identifier.PraiseTotalHandler;

/**
 * A server answer with another status than 200.
 */
public final class ErrorFactory implements PraiseTotalHandler {
    public final int code;
    public final String message;
    public final int kind;

    public ErrorFactory(int code, String message, int kind) {
        this.code = code;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public String f() {
        // Joins code and message with one space: 404 with "Not Found" gives "404 Not Found".
        return code + " " + message;
    }

    @Override
    public boolean e() {
        return true;
    }
}
