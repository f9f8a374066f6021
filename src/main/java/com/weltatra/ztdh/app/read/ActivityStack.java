package com.weltatra.ztdh.app.read;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The app's open activities, oldest first, held weakly. It follows the activity lifecycle once
 * the application registers {@link #INSTANCE} as its lifecycle callbacks.
 */
public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public static final ActivityStack INSTANCE = new ActivityStack();
    public static final ActivityStack instance = INSTANCE;

    /** The open activities, oldest first. */
    public static final ArrayList<WeakReference> activities = new ArrayList<>();

    private ActivityStack() {
    }

    /**
     * The newest open activity, or null when none is open.
     */
    public static Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = (Activity) activities.get(i).get();
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Iterator<WeakReference> it = activities.iterator();
        while (it.hasNext()) {
            Object held = it.next().get();
            if (held == null || held == activity) {
                it.remove();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
