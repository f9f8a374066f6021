package identifier;

/**
 * The answer to a request: whether it failed, and the error text when it did.
 */
public interface PraiseTotalHandler {
    String f();

    boolean e();
}
