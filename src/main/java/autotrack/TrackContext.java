package autotrack;

/**
 * What a tracking check reads: the track config (null before one arrives) and the running tracker
 * (null before it starts).
 */
public class TrackContext {
    public TrackConfig trackConfig;
    public TrackRuntime runtime;

    public TrackConfig getTrackConfig() {
        return trackConfig;
    }
}
