package throttling;

/**
 * Produces the results of a request for a consumer.
 */
public interface Producer {
    void produceResults(ThrottlingContext context, ThrottlingRequest request);
}
