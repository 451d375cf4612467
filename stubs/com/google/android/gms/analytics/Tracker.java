/*
 * Stand-in for Google Analytics' Tracker (not served by any registry): keeps the values set on it
 * and writes every hit it is given, with those values, to the Android log under the tag
 * "Tracker".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;
    private final Map<String, String> values = new TreeMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setSampleRate(double percent) {
        set("&sf", String.valueOf(percent));
    }

    public void setSessionTimeout(long seconds) {
        Log.i("Tracker", trackingId + " session timeout " + seconds + " s");
    }

    /** A flag that the SDK turns on for the global tracker; it is only logged. */
    public void a(boolean enabled) {
        Log.i("Tracker", trackingId + " a(" + enabled + ")");
    }

    public void send(Map<String, String> hit) {
        Map<String, String> sent = new TreeMap<>(values);
        sent.putAll(hit);
        Log.i("Tracker", "send " + trackingId + " " + sent);
    }
}
