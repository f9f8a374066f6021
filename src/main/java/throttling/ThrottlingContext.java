package throttling;

/**
 * A request of a throttling producer, with the consumer it answers to.
 */
public class ThrottlingContext {
    public final ThrottlingProducer producer;
    public final ThrottlingItem item;

    public ThrottlingContext(ThrottlingProducer producer, ThrottlingItem item) {
        this.producer = producer;
        this.item = item;
    }
}
