/*
 * Returns a brand-new GameplayTracker on each call, with no inputs and no stored state.
 */
package com.norrara.sdk.dagger.providers.app;

import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.utils.AppTag;

public class GamePlayTrackerProvider {
    private static final String TAG = AppTag.getCallerTag();

    GameplayTracker createGameplayTracker() {
        return new GameplayTracker();
    }
}
