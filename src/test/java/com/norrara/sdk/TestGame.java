/*
 * Sets up a game for the SDK tests. The constructor starts a local geo server that answers "DE",
 * loads the test database and writes the server's URL as the geoip endpoint, so it must run before
 * start. start initializes the SDK with listeners named game and returns the AdManager, and run
 * and runUntil move the main looper on. openLoadingScreen builds the activity showAd asked to
 * start, and stop ends the server and clears ads.noFill. The listeners append to events and
 * messages, which are copy-on-write lists because they may be written from other threads while the
 * test reads them.
 */
package com.norrara.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.norrara.sdk.ads.AdEvents;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.ads.LoadingScreenActivity;
import com.norrara.sdk.config.InitConfig;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the game's part: the test database, a geo endpoint on 127.0.0.1 that answers "DE", an
 * activity that starts the SDK, and listeners that record what the SDK tells the game.
 */
public class TestGame {

    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public final DatabaseReference tree;
    /**
     * A plain Activity, built and resumed when the game is constructed, is the one passed to
     * initialize and showAd.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final HttpServer geo;

    public TestGame() throws Exception {
        // Port 0 lets the system pick a free port, and the endpoint URL below is built from the
        // one it picked.
        geo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        geo.createContext("/geo", exchange -> {
            byte[] body = "DE".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        geo.start();
        tree = TestDatabase.load();
        // This is written after load because load replaces the whole tree.
        tree.child("lsg_settings/geoip/endpoint").setValue("http://127.0.0.1:" + geo.getAddress().getPort() + "/geo");
    }

    public AdEvents recorder(final String name) {
        return new AdEvents() {
            @Override public void onAdLoaded() { events.add(name + " loaded"); }
            // Each event is recorded as the name followed by the event, so recorder("swapped")
            // records "swapped opened".
            @Override public void onAdFailedToLoad(int errorCode) { events.add(name + " failed " + errorCode); }
            @Override public void onAdOpened() { events.add(name + " opened"); }
            @Override public void onAdLeftApplication() { events.add(name + " left"); }
            @Override public void onAdClosed() { events.add(name + " closed"); }
        };
    }

    public SDKCallback callback(final String name) {
        // Messages are recorded with the name first, as in "show: Interstitial ad not loaded".
        return message -> messages.add(name + ": " + message);
    }

    public AdManager start() throws Exception {
        SDK.initialize(activity, new InitConfig("Puzzle", false, callback("game"), recorder("game")));
        // Waits up to 20 seconds for the AdManager future; its value is then unwrapped with the
        // second get.
        return SDK.getAppComponent().get().adManagerProvider().get(20, TimeUnit.SECONDS).get();
    }

    /** Runs the main looper, moving its clock on, until the condition holds. */
    public void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Loops at most 200 times, which is 20 seconds of looper time and at least 4 seconds of
        // real sleep; the sleep lets work on other threads progress.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // If the condition still does not hold, this fails with an assertion.
        assertTrue(condition.getAsBoolean());
    }

    public void run(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    public List<String> requests() {
        // These are the interstitial load requests logged under PublisherInterstitialAd, in log
        // order.
        return TestLog.messages("PublisherInterstitialAd", "loadAd ");
    }

    /** Opens the loading screen that showAd asked for, as the system would. */
    public LoadingScreenActivity openLoadingScreen() {
        // The intent is taken from the activity's next started-for-result record, so showAd must
        // have started one.
        ActivityController<LoadingScreenActivity> screen = Robolectric.buildActivity(LoadingScreenActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent);
        // This is set before setup, so the screen sees the test activity as its caller.
        shadowOf(screen.get()).setCallingActivity(activity.getComponentName());
        return screen.setup().get();
    }

    public void stop() {
        geo.stop(0);
        // ads.noFill is cleared so that a value a test set cannot reach the next test.
        System.clearProperty("ads.noFill");
    }
}
