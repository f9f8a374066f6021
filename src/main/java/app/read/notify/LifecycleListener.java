package app.read.notify;

/**
 * Follows the lifecycle of the screen it is registered with.
 */
public interface LifecycleListener {
    void onStop();

    void onDestroy();

    void onResume();
}
