package verify;

/**
 * A request to verify events with the server, for one analytics instance.
 */
public class VerifyTask {
    public final VerifyEngine engine = new VerifyEngine();
}
