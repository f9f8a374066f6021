package delegate;

/**
 * Gives the value of a delegated property.
 */
public interface ValueProvider {
    Object invoke();
}
