package app.read.notify;

/**
 * Follows the lifecycle of the screen it is registered with.
 */
public interface Lifecycle2 {
    void onStop();

    void onDestroy();

    void onResume();
}
