/*
 * Holds endpoint and waterfall settings together with two status flags: isLoaded for a completed
 * fresh load and loadedFromCache from the Cachable contract. isReady accepts either source, while
 * isCachable admits only freshly loaded settings. Getters supply defaults for unset waterfall
 * values (false and 4), and copyFrom reads through them.
 */
package com.norrara.sdk.firebase.models;

import com.norrara.sdk.config.Cachable;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LSGSettings implements Cachable {
    private static final String TAG = AppTag.getCallerTag();

    @Expose
    @SerializedName("endpoint")
    private String endpoint;
    @Expose
    @SerializedName("random_all_rules")
    private Integer random_all_rules;
    @Expose
    @SerializedName("waterfall_enabled")
    private Boolean waterfall_enabled;
    @Expose
    @SerializedName("waterfall_number_ads")
    private Integer waterfall_number_ads;

    private boolean isLoaded = false;
    private boolean loadedFromCache = false;

    public Optional<String> getEndpoint() {
        return Optional.fromNullable(endpoint);
    }

    /**
     * Unlike the other setters, a null argument here clears the endpoint.
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public Optional<Integer> getRandomAllRules() {
        // Absent until setRandomAllRules gives it a value.
        return Optional.fromNullable(random_all_rules);
    }

    public void setRandomAllRules(int allRules) {
        this.random_all_rules = allRules;
    }

    public void setWaterfallEnabled(Boolean waterfall_enabled) {
        // Both log lines run before the value is applied, including for a null argument that
        // changes nothing.
        LogF.info(TAG, "SETTING waterfall enabled to " + waterfall_enabled);
        LogF.info(TAG, toString());
        if (waterfall_enabled != null) {
            this.waterfall_enabled = waterfall_enabled;
        }
    }

    public Boolean getWaterfallEnabled() {
        // An unset flag reads as disabled.
        return waterfall_enabled == null ? false : waterfall_enabled;
    }

    public void setWaterfallNumberAds(Integer number) {
        if (number != null) {
            waterfall_number_ads = number;
        }
    }

    public Integer getWaterfallNumberAds() {
        // Example: with no value set, 4 is returned, and a later setWaterfallNumberAds(null) keeps
        // it that way.
        return waterfall_number_ads == null ? 4 : waterfall_number_ads;
    }

    @Override
    public boolean isCachable() {
        // Only fresh settings that a load filled are cached, so cached ones are not written back
        // again and settings whose load timed out are not stored.
        return !loadedFromCache && isLoaded;
    }

    @Override
    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }

    @Override
    public void setLoadedFromCache(boolean fromCache) {
        loadedFromCache = fromCache;
    }

    public boolean isReady() {
        return (isLoadedFromCache() || isLoaded);
    }

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    /**
     * Copies through the getters, so unset waterfall fields arrive as false and 4 and become
     * explicit values here. Neither status flag is copied. An endpoint or random value unset in
     * the source overwrites this object's value with null.
     */
    public void copyFrom(LSGSettings settings) {
        endpoint = settings.getEndpoint().orNull();
        random_all_rules = settings.getRandomAllRules().orNull();
        waterfall_enabled = settings.getWaterfallEnabled();
        waterfall_number_ads = settings.getWaterfallNumberAds();
    }
}
