/*
 * Holds the UTM parameters of the campaign that brought the install and keeps them in the cache
 * under the class name. Both constructors write to the cache at once. getInstance keeps one shared
 * copy loaded from there, or writes an all-"undefined" fallback when nothing is cached. Once
 * markInstallTracked has stored a campaign with install_tracked set, saveToCache writes nothing
 * more, so a later referrer cannot replace the campaign that was counted.
 */
package com.norrara.sdk.affiliate;

import android.content.Context;

import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.CacheUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Campaign {
    @Expose
    @SerializedName("utm_id")
    private String utm_id = "undefined";

    @Expose
    @SerializedName("utm_content")
    private String utm_content = "undefined";

    @Expose
    @SerializedName("utm_source")
    private String utm_source = "undefined";

    @Expose
    @SerializedName("utm_term")
    private String utm_term = "undefined";

    @Expose
    @SerializedName("utm_campaign")
    private String utm_campaign = "undefined";

    @Expose
    @SerializedName("utm_medium")
    private String utm_medium = "undefined";

    /**
     * Stored along with the UTM values. Once a cached copy has it set, saveToCache returns early
     * for every later Campaign.
     */
    @Expose
    @SerializedName("install_tracked")
    private boolean install_tracked = false;


    private static final String TAG = AppTag.getCallerTag();

    /** if there's no campaign, provide it with an object which has "undefined" values */
    private static Campaign instance;

    /** Private Constructor for creating an undefined fallback Campaign object */

    private Campaign(Context c) {
        // Reached only from getInstance when the cache holds no campaign, so the fields keep their
        // "undefined" initial values and that fallback is what gets cached.
        LogF.info(TAG, "Campaign Constructor");
        saveToCache(c);
    }

    public Campaign(Context c, String id, String content, String source, String term, String campaign, String medium) {
        // Null and empty strings both become "undefined", so a referrer that sets only
        // utm_source=x gives source x and "undefined" for every other field.
        utm_id = (id == null || id.equals("")) ? "undefined" : id;
        utm_campaign = (campaign == null || campaign.equals("")) ? "undefined" : campaign;
        utm_source = (source == null || source.equals("")) ? "undefined" : source;
        utm_term = (term == null || term.equals("")) ? "undefined" : term;
        utm_content = (content == null || content.equals("")) ? "undefined" : content;
        utm_medium = (medium == null || medium.equals("")) ? "undefined" : medium;
        saveToCache(c);
        // Dropped so that getInstance reads the cache again and sees the campaign kept there.
        instance = null;
    }


    public static Campaign getInstance(Context c) {
        // On the first call, or after the public constructor cleared the shared copy, the campaign
        // is read from the cache; later calls return the same object.
        if (instance == null) {
            Campaign cached = loadFromCache(c);
            if (cached == null) {
                LogF.info(TAG, "No Campaign in Cache, create undefined/undefined");
                instance = new Campaign(c);
                return instance;
            }
            instance = cached;
        }
        return instance;
    }


    private static Campaign loadFromCache(Context c) {
        LogF.info(TAG, "GetFromCache");
        CacheUtil cacheUtil = new CacheUtil(c);
        // Same key that saveToCache writes, since getClass() on a Campaign gives this class name.
        return cacheUtil.get(Campaign.class.getName(), Campaign.class);
    }


    public String getUtmId() {
        return utm_id;
    }


    public String getUtmContent() {
        return utm_content;
    }


    public String getUtmSource() {
        return utm_source;
    }


    public String getUtmTerm() {
        return utm_term;
    }


    public String getUtmCampaign() {
        return utm_campaign;
    }


    public String getUtmMedium() {
        return utm_medium;
    }


    public void markInstallTracked(Context c) {
        // If the cached copy is not yet marked, this save goes through and stores the flag; from
        // then on every save is skipped.
        install_tracked = true;
        saveToCache(c);
    }


    public boolean isInstallTracked() {
        return install_tracked;
    }


    private void saveToCache(Context c) {
        LogF.info(TAG, "Save Campaign to Cache");

        //check, if there's already a saved campaign
        Campaign cached = loadFromCache(c);
        // The check reads the stored copy, not this object, so a newly built Campaign never
        // reaches the cache once an earlier one was marked.
        LogF.info(TAG, "Already Cached?: \n" + cached);

        //if the install was already tracked, we don't wan't to override the campaign settings!
        if (cached != null && cached.isInstallTracked()) {
            LogF.info(TAG, "Don't save campaign settings again, it's probably an update of the app.");
            return;
        }

        CacheUtil cacheUtil = new CacheUtil(c);
        cacheUtil.put(getClass().getName(), this);
        LogF.info(TAG, "Campaign successfully saved to cache");
    }


    @Override
    public String toString() {
        return String.format("content: %s\n medium: %s\n term: %s\n campaign: %s\n source: %s\n installed: %s ",
                getUtmContent(),
                getUtmMedium(),
                getUtmTerm(),
                getUtmCampaign(),
                getUtmSource(),
                install_tracked
        );
    }

}
