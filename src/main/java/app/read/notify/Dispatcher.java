package app.read.notify;

/**
 * The dispatcher a {@link LifecycleListener} follower forwards lifecycle calls to.
 */
public class Dispatcher {
}
