/*
 * Builds three managers in turn and checks whether AnalyticsManager.appTracker is the same object
 * as the mode's global tracker. The app tracker is shared only when the app's tracking id equals
 * the global id: the normal one outside debug, the debug one in debug mode.
 */
package com.norrara.sdk.analytics;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.utils.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackerAliasTest {

    @Test
    public void theAppTrackerIsTheGlobalOneOfItsModeWhenTheTrackingIdsMatch() {
        ApiClient apiClient = new ApiClient(RuntimeEnvironment.getApplication());
        AnalyticsManagerTest.manager(false, new AppSettings().setTrackingId("UA-OTHER"), apiClient, new GameplayTracker());
        // UA-OTHER differs from UA-GLOBAL, so the app gets its own tracker.
        assertNotSame(AnalyticsManager.globalTracker, AnalyticsManager.appTracker);

        // In debug mode the test tracking id is compared, and it matches UA-DEBUG.
        AnalyticsManagerTest.manager(true, new AppSettings().setTestTrackingId("UA-DEBUG"), apiClient, new GameplayTracker());
        assertSame(AnalyticsManager.globalTrackerDebug, AnalyticsManager.appTracker);

        AnalyticsManagerTest.manager(false, new AppSettings().setTrackingId("UA-GLOBAL"), apiClient, new GameplayTracker());
        assertSame(AnalyticsManager.globalTracker, AnalyticsManager.appTracker);
    }
}
