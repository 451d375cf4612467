/*
 * Parses the settings node into a new LSGSettings: the endpoint under geoip, the sampling share
 * under sampling, and the waterfall flag and ad count under waterfall. Each section is read only
 * when it is a map, so a missing section leaves its fields untouched. The result goes to the
 * setter, and then waiters are released.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.ValueSetter;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class LSGSettingsSingleEventListener extends AbstractEventListener<LSGSettings>
        implements ValueEventListener {

    public LSGSettingsSingleEventListener(ValueSetter<LSGSettings> setter) {
        super(setter);
    }

    public LSGSettingsSingleEventListener() {}

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        LSGSettings settings = new LSGSettings();
        Object object = snapshot.getValue();
        // Anything other than a map, such as an absent node, still delivers an empty LSGSettings.
        if (object instanceof HashMap) {
            HashMap settingsMap = (HashMap) object;

            Object geoIPObj = settingsMap.get("geoip");
            if (geoIPObj != null && geoIPObj instanceof HashMap) {
                HashMap geoIPMap = (HashMap)geoIPObj;
                settings.setEndpoint((String)geoIPMap.get("endpoint"));
            }

            Object samplingObj = settingsMap.get("sampling");
            if (samplingObj != null && samplingObj instanceof HashMap) {
                HashMap samplingMap = (HashMap)samplingObj;
                // Assumes a present value is a whole number; a missing key leaves the share absent.
                Long randomAllRules = (Long) samplingMap.get("random_all_rules");
                if (randomAllRules != null) {
                    settings.setRandomAllRules(randomAllRules.intValue());
                }
            }

            Object waterfallObj = settingsMap.get("waterfall");
            if (waterfallObj != null && waterfallObj instanceof HashMap) {
                HashMap waterfallMap = (HashMap)waterfallObj;
                settings.setWaterfallEnabled((Boolean) waterfallMap.get("enabled"));
                // The count arrives as a Long, and intValue keeps its low 32 bits, so 4 stays 4.
                settings.setWaterfallNumberAds(Integer.valueOf(((Long) waterfallMap.get("number_ads")).intValue()));
            }

        }
        // The value is handed over before the latch opens so waiters see it.
        super.setValue(settings);
        super.onDataReceived(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        super.setError(error);
    }
}
