/*
 * Holds identifiers and sampling values for a regular and a debug tracker, filled either by Gson
 * from the serialized fields or by applyMap from a raw map. The setters return this so applyMap
 * can chain them. String setters keep the old value on null or empty input, while sampling setters
 * always overwrite. The loadedFromCache flag and isCachable implement the Cachable contract, and
 * caching is allowed once a regular tracker is set.
 */
package com.norrara.sdk.firebase.models;

import com.norrara.sdk.config.Cachable;
import com.norrara.sdk.utils.AppTag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AnalyticsSettings implements Cachable {
    private static final String TAG = AppTag.getCallerTag();

    @Expose
    @SerializedName("global_tracker")
    private String global_tracker;
    @Expose
    @SerializedName("global_tracker_sampling")
    private int global_tracker_sampling;
    @Expose
    @SerializedName("global_tracker_debug")
    private String global_tracker_debug;
    @Expose
    @SerializedName("global_tracker_debug_sampling")
    private int global_tracker_debug_sampling;

    /**
     * Lacks Expose, so it is not part of the serialized settings when Gson honours only exposed
     * fields.
     */
    private boolean loadedFromCache = false;

    public AnalyticsSettings() {
    }

    /**
     * Copies the four settings but not loadedFromCache, so the copy starts as not loaded from
     * cache. A null source yields an empty instance.
     */
    public AnalyticsSettings(AnalyticsSettings as) {
        if (as == null) return;

        global_tracker = as.getGlobalTracker();
        global_tracker_sampling = as.getGlobalTrackerSampling();
        global_tracker_debug = as.getGlobalTrackerDebug();
        global_tracker_debug_sampling = as.getGlobalTrackerDebugSampling();
    }

    /**
     * Missing string keys leave the current trackers in place, but a missing sampling key resets
     * that sampling to 0 through toInt. data must be non-null and hold values of the cast types,
     * or a NullPointerException or ClassCastException is thrown.
     */
    public static void applyMap(AnalyticsSettings settings, HashMap data) {
        settings
                .setGlobalTracker((String) data.get("global_tracker"))
                .setGlobalTrackerSampling(toInt(data.get("global_tracker_sampling")))

                .setGlobalTrackerDebug((String) data.get("global_tracker_debug"))
                .setGlobalTrackerDebugSampling(toInt(data.get("global_tracker_debug_sampling")));
    }

    // Map values arrive as Long; a missing value counts as 0
    private static <V> int toInt(V value) {
        // Example: a Long 25 becomes int 25, while a Long above Integer.MAX_VALUE wraps through
        // intValue.
        return value == null ? 0 : ((Long) value).intValue();
    }

    public String getGlobalTracker() {
        return global_tracker;
    }

    public AnalyticsSettings setGlobalTracker(String global_tracker) {
        if (global_tracker != null && !"".equals(global_tracker)) {
            this.global_tracker = global_tracker;
        }

        return this;
    }

    public int getGlobalTrackerSampling() {
        return global_tracker_sampling;
    }

    public AnalyticsSettings setGlobalTrackerSampling(int global_tracker_sampling) {
        this.global_tracker_sampling = global_tracker_sampling;
        return this;
    }

    public String getGlobalTrackerDebug() {
        return global_tracker_debug;
    }

    public AnalyticsSettings setGlobalTrackerDebug(String global_tracker_debug) {
        if (global_tracker_debug != null && !"".equals(global_tracker_debug)) {
            this.global_tracker_debug = global_tracker_debug;
        }
        return this;
    }

    public int getGlobalTrackerDebugSampling() {
        return global_tracker_debug_sampling;
    }

    public AnalyticsSettings setGlobalTrackerDebugSampling(int global_tracker_debug_sampling) {
        this.global_tracker_debug_sampling = global_tracker_debug_sampling;
        return this;
    }

    @Override
    public boolean isCachable() {
        // Example: after applyMap with no "global_tracker" key on a fresh instance, the tracker
        // stays null and nothing is cached.
        return global_tracker != null;
    }

    @Override
    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }

    @Override
    public void setLoadedFromCache(boolean fromCache) {
        loadedFromCache = fromCache;
    }

    @Override
    public String toString() {
        // Prints each value on its own line, and unset trackers print as "null".
        return String.format("%s\n%s\n%s\n%s",
                getGlobalTracker(),
                getGlobalTrackerSampling(),
                getGlobalTrackerDebug(),
                getGlobalTrackerDebugSampling()
        );
    }
}
