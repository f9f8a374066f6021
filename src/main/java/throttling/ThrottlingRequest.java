package throttling;

/**
 * The context of a throttled request.
 */
public interface ThrottlingRequest {
}
