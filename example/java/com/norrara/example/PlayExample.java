/*
 * Drives the example game end to end under Robolectric. A local HTTP server answers its /geo path
 * with "DE", and its URL is written into the database as the LSG geoip endpoint before
 * PuzzleActivity is built, which starts the SDK. The test then waits for an ad to load and moves
 * the clock on a minute. It calls showAd, opens the loading screen the game was asked to start,
 * and waits for that screen to finish. At the end it prints the log lines whose tags are in
 * STAND_INS. run and runUntil move the main looper's clock, which is what lets posted and delayed
 * work run.
 */
package com.norrara.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.norrara.sdk.SDK;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.ads.LoadingScreenActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the example game on Robolectric, which stands in for the device: the stand-in database
 * starts from example/database.json, a geo endpoint on 127.0.0.1 answers "DE", the game plays a
 * minute, shows an interstitial through AdManager.showAd, and what the SDK did is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {

    /**
     * Only log lines under these tags are printed at the end; lines under any other tag are
     * skipped.
     */
    private static final List<String> STAND_INS = List.of(
            "PublisherInterstitialAd", "Tracker", "FirebaseAnalytics", "FirebaseAuth", "BillingClient");

    @Test
    public void play() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back when the endpoint
        // URL is built below.
        HttpServer geo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        geo.createContext("/geo", exchange -> {
            byte[] body = "DE".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        geo.start();
        // The database path and the endpoint are both set before the activity is built, so they
        // are already in place when the SDK starts.
        System.setProperty("firebase.databaseUrl", "example/database.json");
        FirebaseDatabase.getInstance().getReference("fgs_android/lsg_settings/geoip/endpoint")
                .setValue("http://127.0.0.1:" + geo.getAddress().getPort() + "/geo");

        // setup takes the activity through create, start and resume, so onCreate calls
        // SDK.initialize here.
        ActivityController<PuzzleActivity> game = Robolectric.buildActivity(PuzzleActivity.class).setup();
        // Blocks for up to 30 seconds on the AdManager future, and a timeout throws and fails the
        // run; the future's value is then unwrapped with the second get.
        AdManager adManager = SDK.getAppComponent().get().adManagerProvider().get(30, TimeUnit.SECONDS).get();
        // adReady is set by PuzzleActivity's onAdLoaded listener.
        runUntil("the ad to load", () -> game.get().adReady);
        PuzzleActivity.say("playing for a minute");
        run(Duration.ofSeconds(60));

        adManager.showAd(false, game.get().callback, game.get());
        // Duration.ZERO runs only the tasks that are already due, so whatever showAd posted has
        // run before the started intent is read.
        run(Duration.ZERO);
        // The system opens the loading screen that the SDK started for its result.
        ActivityController<LoadingScreenActivity> screen = Robolectric.buildActivity(LoadingScreenActivity.class,
                shadowOf(game.get()).getNextStartedActivityForResult().intent);
        // This is set before setup, so the screen sees the game as its caller, as it would when
        // started for a result.
        shadowOf(screen.get()).setCallingActivity(game.get().getComponentName());
        screen.setup();
        runUntil("the loading screen to close", () -> screen.get().isFinishing());
        // Two more seconds of looper time let work posted after the close run before the geo
        // server is stopped.
        run(Duration.ofSeconds(2));
        geo.stop(0);

        System.out.println("\nWhat the stand-ins were given:");
        // ShadowLog keeps every Log call made during the run, so the SDK's LogF lines can be read
        // back here.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (STAND_INS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    /**
     * idleFor runs the main-looper tasks that fall due within the duration and moves the looper's
     * clock forward by that much.
     */
    private static void run(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Polls at most 300 times. Each pass gives the looper 100 ms and sleeps 20 ms of real time so
     * work on other threads can progress. That is up to 30 seconds of looper time and at least 6
     * seconds of real time before it gives up.
     */
    private static void runUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            run(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The condition is checked once more because the loop also ends when its count runs out.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("gave up waiting for " + what);
        }
    }
}
