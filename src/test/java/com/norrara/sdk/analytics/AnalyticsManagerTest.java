/*
 * manager() builds an AnalyticsManager with fixed global tracker settings and is shared by the
 * other analytics and campaign tests. Tests read the sent hits back from the "Tracker" log,
 * filtered by tracking id. They check which fields each tracker's hits carry and which hits start
 * a session. Hits are sent off the test thread, so each check first waits with TestLog.await until
 * the expected counts appear.
 */
package com.norrara.sdk.analytics;

import static com.norrara.sdk.TestLog.await;
import static com.norrara.sdk.TestLog.messages;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.utils.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {

    /**
     * Global hits go to UA-GLOBAL at 50 percent sampling and debug hits to UA-DEBUG at 100. Tests
     * read the trackers as static fields of AnalyticsManager, so the manager built last decides
     * which trackers they reach.
     */
    public static AnalyticsManager manager(boolean debug, AppSettings appSettings, ApiClient apiClient, GameplayTracker gameplayTracker) {
        AnalyticsSettings analyticsSettings = new AnalyticsSettings()
                .setGlobalTracker("UA-GLOBAL").setGlobalTrackerSampling(50)
                .setGlobalTrackerDebug("UA-DEBUG").setGlobalTrackerDebugSampling(100);
        return new AnalyticsManager(new InitConfig("Puzzle", debug, null, null), RuntimeEnvironment.getApplication(),
                apiClient, analyticsSettings, appSettings, gameplayTracker);
    }

    private static List<String> hits(String trackingId) {
        // The trailing space keeps "UA-GLOBAL" from matching a longer id that starts with it.
        return messages("Tracker", "send " + trackingId + " ");
    }

    @Test
    public void eventHitsCarryTheirFieldsAndEveryGlobalHitCarriesCustomDimensionOne() throws Exception {
        AnalyticsManager manager = manager(false, new AppSettings().setTrackingId("UA-APP"),
                new ApiClient(RuntimeEnvironment.getApplication()), new GameplayTracker());

        manager.trackEventWithFlag(AnalyticsManager.globalTracker, "AdEvent", "Show", "Interstitial 00", 95L, true);
        // Waits for the first global hit before sending more, so that the event is index 0 and the
        // exception is index 1.
        await(() -> hits("UA-GLOBAL").size() == 1);
        manager.trackView(AnalyticsManager.globalTrackerDebug, "Menu");
        manager.trackException(AnalyticsManager.globalTracker, "boom", true);
        manager.trackEvent(AnalyticsManager.appTracker, "Game", "Level", null, null);
        await(() -> hits("UA-GLOBAL").size() == 2 && hits("UA-DEBUG").size() == 1 && hits("UA-APP").size() == 1);

        String event = hits("UA-GLOBAL").get(0);
        // sf=50.0 is the global sampling rate set in manager().
        for (String field : List.of("&t=event", "&ec=AdEvent", "&ea=Show", "&el=Interstitial 00", "&ev=95", "&ni=1", "&cd1=2.7.2", "&sf=50.0")) {
            assertTrue(event + " lacks " + field, event.contains(field));
        }
        assertTrue(hits("UA-GLOBAL").get(1).contains("&exd=boom, &exf=1"));
        assertTrue(hits("UA-GLOBAL").get(1).contains("&cd1=2.7.2"));
        assertTrue(hits("UA-DEBUG").get(0).contains("&cd=Menu, &cd1=2.7.2"));
        String appEvent = hits("UA-APP").get(0);
        assertTrue(appEvent.contains("&ec=Game, &ni=0"));
        // Null label and value are left out of the app tracker's hit, and it carries no custom
        // dimension one.
        assertFalse(appEvent.contains("&el=") || appEvent.contains("&ev=") || appEvent.contains("&cd1="));
    }

    @Test
    public void afterStartNewSessionOnlyTheNextHitOfEachTrackerStartsASession() throws Exception {
        AnalyticsManager manager = manager(false, new AppSettings().setTrackingId("UA-APP"),
                new ApiClient(RuntimeEnvironment.getApplication()), new GameplayTracker());

        manager.startNewSession();
        // Each round waits until all three trackers reach the round's count, so index 0 is the
        // first hit after startNewSession and index 1 the second.
        for (int i = 1; i <= 2; i++) {
            final int count = i;
            manager.trackEvent(AnalyticsManager.globalTracker, "c", "a" + i, null, null);
            manager.trackEvent(AnalyticsManager.globalTrackerDebug, "c", "a" + i, null, null);
            manager.trackEvent(AnalyticsManager.appTracker, "c", "a" + i, null, null);
            await(() -> hits("UA-GLOBAL").size() == count && hits("UA-DEBUG").size() == count && hits("UA-APP").size() == count);
        }
        for (String trackingId : List.of("UA-GLOBAL", "UA-DEBUG", "UA-APP")) {
            assertTrue(hits(trackingId).get(0).contains("&sc=start"));
            assertFalse(hits(trackingId).get(1).contains("&sc=start"));
        }
    }
}
