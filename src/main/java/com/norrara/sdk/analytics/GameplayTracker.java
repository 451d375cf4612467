/*
 * Runs every registered GameplayListener once, ten seconds after scheduleInitialTracking is
 * called, on the thread whose Looper the Handler was created on.
 */
package com.norrara.sdk.analytics;

import android.os.Handler;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Notifies the listeners once the game has been played for 10 seconds
 */
public class GameplayTracker {

    private static final String TAG = AppTag.getCallerTag();

    private ArrayList<GameplayListener> listeners = new ArrayList<GameplayListener>();
    /**
     * Nothing sets it, so the listeners always run.
     */
    private boolean stopped = false;

    public void addListener(GameplayListener listener) {
        listeners.add(listener);
    }

    public void scheduleInitialTracking() {
        LogF.info(TAG, "Tracking initial Gameplay after 10 seconds");
        // The no-argument Handler binds to the calling thread's Looper, so scheduleInitialTracking
        // must run on a thread that has one. Listeners added before the delay ends still run,
        // since the list is read only when the task fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    for (GameplayListener gpl : listeners){
                        LogF.info(TAG, "executing gameplaylistener");
                        gpl.onGameplay();
                    }
                }
            }
        }, TimeUnit.SECONDS.toMillis(10L));
    }

}
