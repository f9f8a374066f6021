package app.read.notify;

/**
 * The dispatcher a {@link Lifecycle2} follower forwards lifecycle calls to.
 */
public class Dispatcher {
}
