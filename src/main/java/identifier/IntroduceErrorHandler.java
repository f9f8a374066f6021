package identifier;

/**
 * A server answer with status 200: its code (0 is success), config, body and message.
 */
public final class IntroduceErrorHandler implements PraiseTotalHandler {
    public int code = -1;
    public String config;
    public String body;
    public String msg;

    @Override
    public String f() {
        return msg;
    }

    @Override
    public boolean e() {
        return code != 0;
    }
}
