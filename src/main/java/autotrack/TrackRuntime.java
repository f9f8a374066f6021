package autotrack;

/**
 * A running tracker.
 */
public class TrackRuntime {
    public final TrackState state = new TrackState();
}
