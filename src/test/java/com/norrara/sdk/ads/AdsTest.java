/*
 * Drives a TestGame through ad loading and showing under Robolectric and checks the ad requests,
 * events and show messages it records. Each test gets a new game in setUp and stops it in
 * tearDown. Some tests change the game's settings tree before start. Others set the "ads.noFill"
 * system property, after which loads end in "game failed 3". Helpers start the game and take its
 * first request, pull the rule out of a request, and drain the paused main looper so that queued
 * showAd work runs before the assertions.
 */
package com.norrara.sdk.ads;

import static com.norrara.sdk.TestLog.await;
import static com.norrara.sdk.TestLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.norrara.sdk.TestGame;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.android.R;
import com.norrara.sdk.dagger.providers.app.AdManagerProvider;
import com.norrara.sdk.dagger.providers.app.AdManagerProvider_ProvidesAdManagerFactory;
import com.norrara.sdk.firebase.models.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private TestGame game;

    @Before
    public void setUp() throws Exception {
        game = new TestGame();
    }

    @After
    public void tearDown() {
        game.stop();
    }

    /**
     * Starts the game and blocks until exactly one event is recorded, then returns the first
     * logged request, so it must run on a game that is not yet started.
     */
    private String firstRequest() throws Exception {
        game.start();
        game.runUntil(() -> game.events.size() == 1);
        return game.requests().get(0);
    }

    /**
     * Takes the word after "pr=": a request ending "ab=a, pr=p30}" yields "p30". A request without
     * a rule yields null, which then fails the callers' contains checks.
     */
    private static String rule(String request) {
        Matcher matcher = Pattern.compile("pr=(\\w+)").matcher(request);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Runs every task queued on Robolectric's main looper; without it the refusals of showAd would
     * not yet be in game.messages when they are asserted.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRequestCarriesTheTargetingAndTheWaterfallsFirstRule() throws Exception {
        // adcount is 00 because no ad has been shown yet, and ab=a with pr=p30 marks the
        // waterfall's first rule.
        assertEquals("loadAd /1/Interstitial//A-DEFAULT {a=A-DEFAULT, uuid=uuid-puzzle, game=Puzzle, "
                + "gametype=android-app, adcount=00, dc=phone, ab=a, pr=p30} "
                + "contentUrl=https://api.publisher.example/sda/description/Puzzle testDevices=[]", firstRequest());
    }

    @Test
    public void withoutWaterfallTheRuleComesFromTheCountrysLsg() throws Exception {
        // With the waterfall off, the rule is one of p10, p20 and p30 and the group is "b".
        game.tree.child("lsg_settings/waterfall/enabled").setValue(false);
        String request = firstRequest();
        assertTrue(List.of("p10", "p20", "p30").contains(rule(request)));
        assertTrue(request.contains("ab=b"));
    }

    @Test
    public void samplingTakesARandomRuleOfAllRulesAndStartsNoWaterfall() throws Exception {
        // With the sampling setting at 100, the rule is one of r10, r20 and r30 and the group is
        // "b", as when there is no waterfall.
        game.tree.child("lsg_settings/sampling/random_all_rules").setValue(100);
        String request = firstRequest();
        assertTrue(List.of("r10", "r20", "r30").contains(rule(request)));
        assertTrue(request.contains("ab=b"));
    }

    @Test
    public void noFillsWalkTheRulesInDescendingOrderUpToTheConfiguredNumber() throws Exception {
        // Every load fails here. The extra five seconds after the second failure show that no
        // third request follows, so the walk stops after p30 and then p20.
        System.setProperty("ads.noFill", "true");
        game.start();
        game.runUntil(() -> game.events.size() == 2);
        game.run(Duration.ofSeconds(5));

        assertEquals(List.of("game failed 3", "game failed 3"), game.events);
        assertEquals(2, game.requests().size());
        assertTrue(game.requests().get(0).contains("ab=a, pr=p30"));
        assertTrue(game.requests().get(1).contains("ab=b, pr=p20"));
    }

    @Test
    public void showAdRefusesWhileLoadingDuringTheCooldownWhileShowingAndWithoutAnAd() throws Exception {
        game.tree.child("lsg_settings/waterfall/enabled").setValue(false);
        AdManager adManager = game.start();
        game.runUntil(() -> game.requests().size() == 1);
        // The order of calls matters: refused while loading, refused by the cooldown right after
        // the load, refused for a finished activity, then a true-flag call that adds no message
        // while its ad is on screen, and a fifth that finds an ad already showing.
        adManager.showAd(false, game.callback("show"), game.activity);
        idle();
        game.runUntil(() -> game.events.contains("game loaded"));
        adManager.showAd(false, game.callback("show"), game.activity);
        idle();
        Activity closed = Robolectric.buildActivity(Activity.class).setup().get();
        closed.finish();
        adManager.showAd(true, game.callback("show"), closed);
        idle();
        adManager.showAd(true, game.callback("show"), game.activity);
        idle();
        adManager.showAd(true, game.callback("show"), game.activity);
        idle();
        assertEquals(List.of("show: Interstitial ad is still being loaded", "show: Interstitial cooldown",
                "show: Provided Activity on which an ad would have been shown has been closed.",
                "show: Already showing interstitial."), game.messages);

        System.setProperty("ads.noFill", "true");
        // Opening the loading screen starts a new load, which fails with no fill; showing then
        // reports that no ad is loaded, and three requests have been made in all.
        game.openLoadingScreen();
        game.runUntil(() -> game.events.contains("game failed 3"));
        adManager.showAd(true, game.callback("show"), game.activity);
        idle();
        assertEquals("show: Interstitial ad not loaded", game.messages.get(game.messages.size() - 1));
        assertEquals(3, game.requests().size());
    }

    @Test
    public void aShownAdClosesTheLoadingScreenAndTheNextAdIsRequested() throws Exception {
        AdManager adManager = game.start();
        game.runUntil(() -> game.events.contains("game loaded"));
        // Sixty-one seconds of play pass the cooldown that refused the false-flag call in the
        // previous test.
        game.run(Duration.ofSeconds(61));
        adManager.showAd(false, game.callback("show"), game.activity);
        idle();
        adManager.showAd(true, game.callback("second"), game.activity);
        idle();
        LoadingScreenActivity screen = game.openLoadingScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mainSpinner1).getVisibility());

        // The spinner stays visible until the shown ad closes the loading screen, and the first
        // show's callback then receives an empty message.
        game.runUntil(screen::isFinishing);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.mainSpinner1).getVisibility());
        assertEquals(List.of("second: Already showing interstitial.", "show: "), game.messages);
        game.runUntil(() -> game.events.size() == 4);
        assertEquals(List.of("game loaded", "game opened", "game closed", "game loaded"), game.events);
        // After one shown ad, the next request counts it as adcount=01.
        assertTrue(game.requests().get(1).contains("adcount=01"));
        // The value is the seconds since the start: 61 of play, then the loading screen's wait.
        await(() -> String.join("\n", messages("Tracker", "send UA-GLOBAL"))
                .matches("(?s).*&ea=Show, &ec=AdEvent, &el=Interstitial 00, &ev=6[23],.*"));
    }

    @Test
    public void withoutAnAnalyticsManagerNoAdManagerIsBuilt() {
        // Only the settings and analytics futures return values; with analytics absent, the
        // provider yields an absent Optional.
        Optional<AdManager> adManager = AdManagerProvider_ProvidesAdManagerFactory.create(new AdManagerProvider(),
                () -> null, () -> null, () -> null, () -> null,
                () -> Futures.immediateFuture(Optional.<AppSettings>absent()), () -> null,
                () -> Futures.immediateFuture(Optional.<AnalyticsManager>absent()),
                () -> null, () -> null, () -> null, () -> null).get();
        assertFalse(adManager.isPresent());
    }

    @Test
    public void theAdCountHasTwoDigitsUpToTwentyThenReadsGt20() throws Exception {
        AdManager adManager = game.start();
        // Shows 21 ads, each only after its own load and waiting for its close. Request n carries
        // the count of ads shown before it: 7 gives "07", 20 gives "20" and 21 gives "gt20".
        for (int shown = 0; shown <= 20; shown++) {
            final int loads = shown + 1;
            game.runUntil(() -> Collections.frequency(game.events, "game loaded") == loads);
            adManager.showInterstitial(message -> { });
            game.runUntil(() -> Collections.frequency(game.events, "game closed") == loads);
        }
        // 22 requests: the first load plus one after each of the 21 closes.
        game.runUntil(() -> game.requests().size() == 22);
        assertTrue(game.requests().get(7).contains("adcount=07"));
        assertTrue(game.requests().get(20).contains("adcount=20"));
        assertTrue(game.requests().get(21).contains("adcount=gt20"));
    }
}
