package ads;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Tracks the app's activities through {@link ActivityLifecycleListener} role 0: the activities
 * alive, the last one created, started, resumed, paused, stopped and destroyed, whether the app is
 * in the foreground, and the launch state (1 first launch, 3 back from the background, 4 an
 * activity created again without saved state). The latest lifecycle events are kept in a trail.
 */
public final class ActivityMonitor {
    /** Number of lifecycle events the trail keeps. */
    public static final int TRAIL_SIZE = 50;

    public static boolean hasSavedState;
    public static boolean inForeground;
    public static boolean firstLaunch = true;
    public static int state;
    public static long stateTime;

    /** The latest lifecycle events, oldest first, as "name event time". */
    public static final LinkedList<String> trail = new LinkedList<>();

    public final ArrayList<String> activityNames = new ArrayList<>();
    public final ArrayList<Long> activityTimes = new ArrayList<>();
    public final ArrayList<String> destroyedNames = new ArrayList<>();
    public final ArrayList<Long> destroyedTimes = new ArrayList<>();
    public String createdName;
    public long createdTime;
    public String startedName;
    public long startedTime;
    public String resumedName;
    public long resumedTime;
    public String pausedName;
    public long pausedTime;
    public long pausedUptime;
    public String stoppedName;
    public long stoppedTime;
    public int resumeCount;
    public boolean resumed;

    /** Adds an event of the named activity to the trail, dropping the oldest beyond TRAIL_SIZE. */
    public static void record(ActivityMonitor monitor, String name, long time, String event) {
        synchronized (trail) {
            trail.add(name + " " + event + " " + time);
            while (trail.size() > TRAIL_SIZE) {
                trail.removeFirst();
            }
        }
    }
}
