package sender;

/**
 * How logs are sent: the auth token, the app id, and whether the sender backs off when the server
 * is overloaded.
 */
public class SendConfig {
    public String token;
    public String aid;
    public boolean isCongestionControlEnable;
}
