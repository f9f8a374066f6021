package messages;

/**
 * A state message to the drama SDK's listeners: its flag (set: refresh), whether it is delivered
 * on the listeners' own thread, and when it was sent (0 until it is).
 */
public class BoolFlagMessage {
    public final boolean flag;
    public final boolean async;
    public long timestamp;

    public BoolFlagMessage(boolean flag, boolean async) {
        this.flag = flag;
        this.async = async;
    }
}
