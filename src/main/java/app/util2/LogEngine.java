package app.util2;

/**
 * The event engine of an analytics instance.
 */
public class LogEngine {
    public final InitConfig initConfig = new InitConfig();
}
