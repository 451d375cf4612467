/*
 * Runs the SDK start against TestGame under Robolectric. The first test checks the first
 * interstitial request, then swaps the ad listener through the AdEventsProvider. It shows an ad
 * and checks that the new listener hears open, close and the next load while the old one does not.
 * It then checks the log lines for tracking, sign-in, analytics, orientation and billing. The
 * second test turns the ads module off in the database and checks that no load is requested and
 * that showAd reports to the callback instead.
 */
package com.norrara.sdk;

import static com.norrara.sdk.TestLog.await;
import static com.norrara.sdk.TestLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.norrara.sdk.ads.AdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test gets a new TestGame, and tearDown stops its geo server and clears ads.noFill.
     */
    private TestGame game;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
    }

    @After
    public void tearDown() {
        game.stop();
    }

    @Test
    public void theStartSetsThePartsGoingAndASwappedAdEventsListenerHearsTheAd() throws Exception {
        AdManager adManager = game.start();
        game.runUntil(() -> game.events.contains("game loaded"));
        String request = game.requests().get(0);
        // Only the first logged load is checked, by its text prefix and by its pr parameter.
        assertTrue(request, request.startsWith("loadAd /1/Interstitial//A-DEFAULT {a=A-DEFAULT, uuid=uuid-puzzle"));
        assertTrue(request, request.contains("pr=p30"));

        // The swap comes after "game loaded", so any later event that still reached the game
        // recorder would show up in events.
        SDK.getAppComponent().get().adEventsProvider().setAdEvents(game.recorder("swapped"));
        game.run(Duration.ofSeconds(61));
        adManager.showAd(false, game.callback("show"), game.activity);
        shadowOf(Looper.getMainLooper()).idle();
        game.openLoadingScreen();
        game.runUntil(() -> game.events.contains("swapped loaded"));
        // The exact list shows that the game recorder heard nothing after the swap.
        assertEquals(List.of("game loaded", "swapped opened", "swapped closed", "swapped loaded"), game.events);

        // The Tracker lines are polled with await until one carries a screenview hit.
        await(() -> messages("Tracker", "send UA-GLOBAL").stream().anyMatch(hit -> hit.contains("&t=screenview")));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(messages("FirebaseAnalytics", "user property").contains("user property fa_game_uuid=uuid-puzzle"));
        assertEquals(List.of("CONSTRUCTOR"), messages("OrientationEventManager", ""));
        await(() -> messages("BillingClient", "querySkuDetailsAsync").size() == 1);
    }

    @Test
    public void withTheAdsModuleOffNoAdIsRequested() throws Exception {
        // This is written before start, so the settings the SDK reads already have the ads module
        // off.
        game.tree.child("defaults/modules/ads/enabled").setValue(false);
        AdManager adManager = game.start();
        game.run(Duration.ofSeconds(5));
        // Here true is passed, unlike in the first test; with no ad loaded, the only outcome is a
        // message to the callback.
        adManager.showAd(true, game.callback("show"), game.activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(game.requests().isEmpty());
        assertEquals(List.of("show: Interstitial ad not loaded"), game.messages);
    }
}
