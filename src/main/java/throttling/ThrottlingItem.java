package throttling;

/**
 * The consumer a throttled request answers to.
 */
public interface ThrottlingItem {
}
