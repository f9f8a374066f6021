package thread;

/**
 * The priority (android.os.Process levels) the threads of a pool run at.
 */
public class ThreadConfig {
    public final int priority;

    public ThreadConfig(int priority) {
        this.priority = priority;
    }
}
