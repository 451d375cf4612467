/*
 * Fills a caller-supplied AnalyticsSettings from a database read and then releases anyone waiting
 * on it.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class AnalyticsSettingsSingleEventListener extends AbstractEventListener<AnalyticsSettings>
        implements ValueEventListener {

    public AnalyticsSettingsSingleEventListener(AnalyticsSettings settings) {
        super(settings);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        // Updates the object passed to the constructor in place, so the caller reads the result
        // from its own reference or from getValue. A snapshot that is not a map leaves it
        // unchanged.
        AnalyticsSettings settings = super.getValue();
        Object object = snapshot.getValue();

        if (object instanceof HashMap) {
            AnalyticsSettings.applyMap(settings, (HashMap) object);
        }
        super.onDataReceived(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        super.setError(error);
    }
}
