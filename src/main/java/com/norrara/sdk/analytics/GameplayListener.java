/*
 * Callback run by GameplayTracker when its delayed gameplay check fires.
 */
package com.norrara.sdk.analytics;

public interface GameplayListener {

    public void onGameplay();

}
