package autotrack;

/**
 * What the auto tracker collects: H5 pages, lifecycles, page meta annotations, crashes (bit 1 of
 * the crash type) and which auto events (bit 8 of the event type: page views).
 */
public class TrackConfig {
    public boolean h5CollectEnable;
    public boolean handleLifeCycle;
    public boolean pageMetaAnnotationEnable;
    public int trackCrashType;
    public int autoTrackEventType;

    public boolean isH5CollectEnable() {
        return h5CollectEnable;
    }

    public boolean isHandleLifeCycle() {
        return handleLifeCycle;
    }

    public boolean isPageMetaAnnotationEnable() {
        return pageMetaAnnotationEnable;
    }

    public int getTrackCrashType() {
        return trackCrashType;
    }

    public int getAutoTrackEventType() {
        return autoTrackEventType;
    }
}
