package rx;

/**
 * The screen binding of requests as the paid-drama player names it: see lifecycle.LifecycleBinder.
 */
public class LifecycleBinder extends lifecycle.LifecycleBinder {
}
