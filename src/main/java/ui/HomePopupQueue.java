package ui;

import app.ui.PopupActionTask;
import app.ui.PopupManager;

import java.util.Calendar;

/**
 * The home screen's start-up popups, shown one after another through {@link queue.PopupQueues#home}:
 * the index popup (dismissTask), the daily sign-in tip (singTask) and, always last, the version
 * check (indexTask). Each task is told the screen it shows on before it is queued.
 */
public abstract class HomePopupQueue {
    public final PopupActionTask dismissTask;
    public final PopupActionTask singTask;
    public final PopupActionTask indexTask;

    /** The index popup's task again, under the name its popup reads it by when it closes. */
    public final PopupActionTask type;
    /** The sign-in tip's task again, under the name its popup reads it by when it closes. */
    public final PopupActionTask source;

    /** The index popup has been queued (once per app run). */
    public boolean shown;

    protected HomePopupQueue() {
        dismissTask = new PopupActionTask((PopupManager) this, 0);
        singTask = new PopupActionTask((PopupManager) this, 1);
        indexTask = new PopupActionTask((PopupManager) this, 2);
        type = dismissTask;
        source = singTask;
    }

    /** Whether the two times (ms) fall on the same calendar day. */
    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
