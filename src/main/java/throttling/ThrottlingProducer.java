package throttling;

/**
 * Lets a limited number of requests through to the next producer at a time.
 */
public class ThrottlingProducer {
    public final Producer nextProducer;

    public ThrottlingProducer(Producer nextProducer) {
        this.nextProducer = nextProducer;
    }
}
