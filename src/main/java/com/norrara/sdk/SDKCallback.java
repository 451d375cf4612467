package com.norrara.sdk;

/**
 * Lets the SDK hand a message back to the game, e.g. why an ad was not shown.
 */
public interface SDKCallback {
    void onMessage(String message);
}
