package app.util2;

/**
 * The current analytics session.
 */
public class SessionInfo {
    public String sessionId;
}
