package autotrack;

/**
 * The state of a running tracker: its mode (1 is collecting) and options.
 */
public class TrackState {
    public int mode;
    public final TrackOptions options = new TrackOptions();
}
