package executor;

/**
 * Settings of the threads an image executor makes: whether network access is forbidden on them,
 * and the strategy (a sorting.RetryConfig) for what a task throws.
 */
public class PriorityThreadFactory {
    public boolean preventNetwork;
    public Object throwableStrategy;
}
