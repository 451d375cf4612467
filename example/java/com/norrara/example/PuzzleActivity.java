/*
 * The example game's activity. Creating it starts the SDK with a config named Puzzle, and the SDK
 * reports back through the two listeners it is handed: one prints each ad event and sets adReady
 * when an ad has loaded, the other prints each message.
 */
package com.norrara.example;

import android.app.Activity;
import android.os.Bundle;

import com.norrara.sdk.SDK;
import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.ads.AdEvents;
import com.norrara.sdk.config.InitConfig;

/**
 * The example game: it starts the SDK when it is created and prints what the SDK tells it.
 */
public class PuzzleActivity extends Activity {

    /**
     * It is volatile so that a write from whichever thread calls onAdLoaded is seen by PlayExample
     * while it polls.
     */
    volatile boolean adReady;

    final AdEvents adEvents = new AdEvents() {
        @Override public void onAdLoaded() { adReady = true; say("ad loaded"); }
        @Override public void onAdFailedToLoad(int errorCode) { say("ad failed to load: " + errorCode); }
        @Override public void onAdOpened() { say("ad opened"); }
        @Override public void onAdLeftApplication() { say("ad left the game"); }
        @Override public void onAdClosed() { say("ad closed"); }
    };

    final SDKCallback callback = new SDKCallback() {
        @Override
        public void onMessage(String message) {
            say("SDK says: \"" + message + "\"");
        }
    };

    /**
     * It is static so PlayExample can print through it too, and every line gets the prefix [game].
     */
    static void say(String line) {
        System.out.println("[game] " + line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        say("starting the SDK");
        SDK.initialize(this, new InitConfig("Puzzle", false, callback, adEvents));
    }
}
