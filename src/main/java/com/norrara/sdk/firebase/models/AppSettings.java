/*
 * Holds app-level ad, tracking and module settings, filled by Gson or by applyMap from a nested
 * map. Getters fall back to one shared static default instance whenever a field is unset, so a
 * partly filled instance still reports an aid, ad unit, interval and module flags. Setters ignore
 * null, and string setters also ignore empty strings, so applying a sparse map overwrites only
 * what it contains. isCachable looks at the raw uuid field, not at the fallback.
 */
package com.norrara.sdk.firebase.models;

import com.norrara.sdk.config.Cachable;
import com.norrara.sdk.utils.AppTag;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AppSettings implements Cachable {
    private static final String TAG = AppTag.getCallerTag();
    /**
     * Built through the same null-ignoring setters during class initialization. It sets no uuid or
     * tracking ids, so those getters return null when neither this object nor an instance has
     * them. Every instance's getters fall back to this object.
     */
    private static final AppSettings defaultSettings = new AppSettings()
            .setAid("A-APPSTORE-PLAY")
            .setAdUnit("/37336410/InAppInterstitial//{affiliateId}")
            .setMinSBetween(90)
            .setShowInitial(false)
            .setModulesAdsEnabled(true)
            .setModulesAuthEnabled(false);

    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("adunit")
    private String adUnit;
    @Expose
    @SerializedName("min_s_between")
    private Integer min_s_between;
    @Expose
    @SerializedName("show_initial")
    private Boolean show_initial;
    @Expose
    @SerializedName("aid")
    private String aid;
    @Expose
    @SerializedName("tracking_id")
    private String tracking_id;
    @Expose
    @SerializedName("test_tracking_id")
    private String test_tracking_id;
    @Expose
    @SerializedName("modules_ads_enabled")
    private Boolean modules_ads_enabled;
    @Expose
    @SerializedName("modules_auth_enabled")
    private Boolean modules_auth_enabled;

    /**
     * Lacks Expose, so it is not part of the serialized settings when Gson honours only exposed
     * fields.
     */
    private boolean loadedFromCache = false;

    public AppSettings() {
    }

    /**
     * Copies through the getters, so default fallbacks and ad unit substitution are baked into the
     * copy. For example, a source with no aid gives the copy the default aid, and its adUnit holds
     * the already filled template with no placeholder left.
     */
    public AppSettings(AppSettings as) {
        if (as == null) return;

        uuid = as.getUuid();
        adUnit = as.getAdUnit();
        min_s_between = as.getMinSBetween();
        show_initial = as.getShowInitial();
        aid = as.getAid();
        tracking_id = as.getTrackingId();
        test_tracking_id = as.getTestTrackingId();
        modules_ads_enabled = as.getModulesAdsEnabled();
        modules_auth_enabled = as.getModulesAuthEnabled();
    }

    /**
     * The nested ad_settings and modules maps are optional, and when one is absent its fields keep
     * their values. Each value is cast directly, so a map holding another type throws
     * ClassCastException.
     */
    public static void applyMap(AppSettings settings, HashMap data) {
        settings.setAid((String) data.get("aid"))
                .setTrackingId((String) data.get("tracking_id"))
                .setTestTrackingId((String) data.get("test_tracking_id"))
                .setUuid((String) data.get("uuid"));

        HashMap adSettings = (HashMap) data.get("ad_settings");
        if (adSettings != null) {
            // A missing min_s_between passes null, which leaves the current value.
            Long minSBetween = (Long) adSettings.get("min_s_between");
            settings.setShowInitial((Boolean) adSettings.get("show_initial"))
                    .setMinSBetween(minSBetween == null ? null : minSBetween.intValue())
                    .setAdUnit((String) adSettings.get("adunit"));
        }

        HashMap modules = (HashMap) data.get("modules");
        if (modules != null) {

            // Each of "ads" and "auth" is itself a map. A missing "enabled" key passes null, which
            // keeps the current flag.
            HashMap modulesAds = (HashMap) modules.get("ads");
            if (modulesAds != null) {
                settings.setModulesAdsEnabled((Boolean) modulesAds.get("enabled"));
            }
            HashMap modulesAuth = (HashMap) modules.get("auth");
            if (modulesAuth != null) {
                settings.setModulesAuthEnabled((Boolean) modulesAuth.get("enabled"));
            }
        }
    }

    /**
     * Returns the shared instance itself, so setters called on it change the fallbacks for every
     * AppSettings.
     */
    public static AppSettings getDefault() {
        return defaultSettings;
    }

    // Unset values fall back to the default settings
    public String getUuid() {
        // The isDefault check stops the default instance from calling its own getter again, which
        // would recurse without end when its uuid is null.
        return (uuid == null && !isDefault()) ? getDefaultInstance().getUuid() : uuid;
    }

    public AppSettings setUuid(String uuid) {
        if (uuid != null && !"".equals(uuid)) {
            this.uuid = uuid;
        }
        return this;
    }

    // The ad unit template carries an {affiliateId} placeholder that is filled with the aid
    public String getAdUnit() {
        // Example: template "/x//{affiliateId}" with aid "A-1" becomes "/x//A-1"; the default's
        // template is filled with this instance's aid. The default's own null adUnit would throw.
        return ((adUnit == null && !isDefault()) ? getDefaultInstance().adUnit : adUnit).replace("{affiliateId}", getAid());
    }

    public AppSettings setAdUnit(String adUnit) {
        if (adUnit != null && !"".equals(adUnit)) {
            this.adUnit = adUnit;
        }
        return this;
    }

    public Integer getMinSBetween() {
        // Reads the default's field rather than its getter, so no isDefault check is needed to
        // avoid recursion. On the default itself it returns its own value.
        return min_s_between == null ? getDefaultInstance().min_s_between : min_s_between;
    }

    public AppSettings setMinSBetween(Integer min_s_between) {
        if (min_s_between != null) {
            this.min_s_between = min_s_between;
        }
        return this;
    }

    public Boolean getShowInitial() {
        return (show_initial == null && !isDefault()) ? getDefaultInstance().getShowInitial() : show_initial;
    }

    public AppSettings setShowInitial(Boolean show_initial) {
        if (show_initial != null) {
            this.show_initial = show_initial;
        }
        return this;
    }

    public String getAid() {
        return (aid == null && !isDefault()) ? getDefaultInstance().getAid() : aid;
    }

    public AppSettings setAid(String aid) {
        if (aid != null && !"".equals(aid)) {
            this.aid = aid;
        }
        return this;
    }

    public String getTrackingId() {
        return (tracking_id == null && !isDefault()) ? getDefaultInstance().getTrackingId() : tracking_id;
    }

    public AppSettings setTrackingId(String tracking_id) {
        if (tracking_id != null && !"".equals(tracking_id)) {
            this.tracking_id = tracking_id;
        }

        return this;
    }

    public String getTestTrackingId() {
        return (test_tracking_id == null && !isDefault()) ? getDefaultInstance().getTestTrackingId() : test_tracking_id;
    }

    public AppSettings setTestTrackingId(String test_tracking_id) {
        if (test_tracking_id != null && !"".equals(test_tracking_id)) {
            this.test_tracking_id = test_tracking_id;
        }

        return this;
    }

    public Boolean getModulesAdsEnabled() {
        return (modules_ads_enabled == null && !isDefault()) ? getDefaultInstance().getModulesAdsEnabled() : modules_ads_enabled;
    }

    public AppSettings setModulesAdsEnabled(Boolean enabled) {
        if (enabled != null) {
            modules_ads_enabled = enabled;
        }

        return this;
    }

    public Boolean getModulesAuthEnabled() {
        return (modules_auth_enabled == null && !isDefault()) ? getDefaultInstance().getModulesAuthEnabled() : modules_auth_enabled;
    }

    public AppSettings setModulesAuthEnabled(Boolean enabled) {
        if (enabled != null) {
            modules_auth_enabled = enabled;
        }

        return this;
    }

    @Override
    public boolean isCachable() {
        // Only a uuid set on this instance counts, so an instance whose uuid would come only from
        // the default is not cached.
        return uuid != null;
    }

    @Override
    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }

    @Override
    public void setLoadedFromCache(boolean fromCache) {
        loadedFromCache = fromCache;
    }

    /**
     * An instance method that returns the same static object for every instance.
     */
    public AppSettings getDefaultInstance() {
        return defaultSettings;
    }

    /**
     * Uses an identity comparison, so a copy of the default made with the copy constructor is a
     * different object and uses the fallbacks.
     */
    private boolean isDefault() {
        return defaultSettings == this;
    }

}
