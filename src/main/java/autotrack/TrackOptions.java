package autotrack;

/**
 * The options the tracker runs with.
 */
public class TrackOptions {
    public boolean autoTrackEnabled;

    public boolean isAutoTrackEnabled() {
        return autoTrackEnabled;
    }
}
