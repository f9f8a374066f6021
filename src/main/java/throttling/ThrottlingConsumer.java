package throttling;

/**
 * A request waiting for its turn: its id and the listener told when it goes on.
 */
public class ThrottlingConsumer implements ThrottlingRequest {
    public final String id;
    public final ProducerListener listener;

    public ThrottlingConsumer(String id, ProducerListener listener) {
        this.id = id;
        this.listener = listener;
    }
}
