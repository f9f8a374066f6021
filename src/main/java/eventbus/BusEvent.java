package eventbus;

/**
 * An event published on the {@link EventBus}: its tag and data.
 */
public final class BusEvent {
    public final String tag;
    public final Object data;

    public BusEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
