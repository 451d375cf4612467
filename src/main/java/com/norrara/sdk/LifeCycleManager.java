/*
 * Tracks the game's foreground activity. The constructor keeps the context when it is an Activity
 * and registers for the application's lifecycle callbacks. After that, each resume replaces the
 * stored activity. Only onActivityResumed does anything; the other callbacks are empty.
 */
package com.norrara.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Knows the game's current activity: the one the SDK was started with, then each one resumed.
 */
public class LifeCycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * It is volatile because lifecycle callbacks write it while other threads may read it. It
     * stays null until an Activity is known.
     */
    private volatile Activity currentActivity;

    /**
     * A context that is not an Activity leaves currentActivity null until the first resume.
     * getApplicationContext must return an Application, or the cast throws.
     */
    public LifeCycleManager(Context context) {
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
