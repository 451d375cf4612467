/*
 * Feeds install-referrer broadcasts straight into CampaignTrackingReceiver and reads back the
 * Campaign that CacheUtil stores under the Campaign class name. The first two tests check that a
 * new referrer replaces the stored campaign only until its install is marked tracked. The last
 * test wires a GameplayTracker into an AnalyticsManager whose ApiClient records URLs instead of
 * sending them. It then steps the main looper to check what the tracker sends after ten seconds of
 * play, and that the install hit is sent only once.
 */
package com.norrara.sdk.affiliate;

import static com.norrara.sdk.TestLog.await;
import static com.norrara.sdk.TestLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.norrara.sdk.analytics.AnalyticsManagerTest;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void referrer(String referrer) {
        // Calls onReceive directly with the Play install-referrer action, so no system broadcast
        // delivery is involved.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
        new CampaignTrackingReceiver().onReceive(context, intent);
    }

    private Campaign cached() {
        return new CacheUtil(context).get(Campaign.class.getName(), Campaign.class);
    }

    @Test
    public void theReferrerIsStoredUntilACampaignWithATrackedInstallKeepsItsValues() {
        referrer("utm_source=store&utm_medium=cpc&utm_campaign=winter&utm_content=");
        Campaign campaign = cached();
        assertEquals("store", campaign.getUtmSource());
        assertEquals("cpc", campaign.getUtmMedium());
        assertEquals("winter", campaign.getUtmCampaign());
        // An empty utm_content and a missing utm_term both read back as "undefined".
        assertEquals("undefined", campaign.getUtmContent());
        assertEquals("undefined", campaign.getUtmTerm());

        // While the install is untracked, a later referrer replaces the stored values.
        referrer("utm_source=update");
        assertEquals("update", cached().getUtmSource());

        // Once the install is marked tracked, later referrers leave the stored campaign unchanged.
        cached().markInstallTracked(context);
        referrer("utm_source=later");
        assertEquals("update", cached().getUtmSource());
        assertTrue(cached().isInstallTracked());
    }

    @Test
    public void aReferrerArrivingAfterLaunchIsWhatTheSharedCampaignReportsAndKeeps() {
        // The shared instance obtained before the referrer arrives still reports the late referrer
        // afterwards.
        Campaign.getInstance(context);
        referrer("utm_source=late&utm_medium=banner");
        Campaign campaign = Campaign.getInstance(context);
        assertEquals("late", campaign.getUtmSource());

        campaign.markInstallTracked(context);
        assertEquals("banner", cached().getUtmMedium());
        assertTrue(cached().isInstallTracked());
    }

    @Test
    public void tenSecondsOfGameplaySendThePlayHitTheViewAndTheInstallOnce() throws Exception {
        referrer("utm_id=7&utm_source=store&utm_campaign=winter");
        final List<String> requested = new CopyOnWriteArrayList<>();
        // Records each URL instead of requesting it, so the test can count play hits.
        ApiClient apiClient = new ApiClient(context) {
            @Override
            public void get(String url) {
                requested.add(url);
            }
        };
        GameplayTracker gameplayTracker = new GameplayTracker();
        AnalyticsManagerTest.manager(false,
                new AppSettings().setUuid("uuid-1").setAid("A-5").setTrackingId("UA-APP"), apiClient, gameplayTracker);

        gameplayTracker.scheduleInitialTracking();
        // Nine seconds of looper time plus a short real wait send nothing, so the tracking waits
        // the full ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(200);
        assertTrue(requested.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tenth second sends the play hit, a screenview and the install event: two global
        // hits.
        await(() -> messages("Tracker", "send UA-GLOBAL").size() == 2);
        assertEquals(List.of("https://play.norrara.com/play/hit/uuid-1/A-5"), requested);
        String hits = String.join("\n", messages("Tracker", "send UA-GLOBAL"));
        // utm_id 7 arrives as ci, and the missing content and term arrive as "undefined" in ck and
        // cm.
        assertTrue(hits.contains("&cd=Puzzle, &cd1=2.7.2, &ci=7, &ck=undefined, &cm=undefined, &cn=winter, &cs=store"));
        assertTrue(hits.contains("&t=screenview"));
        assertTrue(hits.contains("&ea=Install, &ec=Game, &el=Puzzle"));
        assertTrue(cached().isInstallTracked());

        // A second round adds only one global hit and one play hit; the sleep confirms that no
        // install event follows, because the cached campaign is already tracked.
        gameplayTracker.scheduleInitialTracking();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        await(() -> messages("Tracker", "send UA-GLOBAL").size() == 3);
        Thread.sleep(200);
        assertEquals(3, messages("Tracker", "send UA-GLOBAL").size());
        assertEquals(2, requested.size());
    }
}
