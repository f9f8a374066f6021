package sorting;

/**
 * What an executor does with a throwable from a task: mode 5 ignores it, mode 6 logs it, any other
 * mode rethrows it.
 */
public class RetryConfig {
    public final int mode;

    public RetryConfig(int mode) {
        this.mode = mode;
    }
}
