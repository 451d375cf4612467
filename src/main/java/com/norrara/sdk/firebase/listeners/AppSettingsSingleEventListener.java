/*
 * Captures an app-settings snapshot when it arrives and applies it to the supplied AppSettings
 * later, when populateSettings is called, instead of on the callback thread.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.utils.AppTag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class AppSettingsSingleEventListener extends AbstractEventListener<AppSettings> implements ValueEventListener {

    private static final String TAG = AppTag.getCallerTag();

    private DataSnapshot snapshot;

    public AppSettingsSingleEventListener(AppSettings settings) {
        super(settings);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        this.snapshot = snapshot;
        super.onDataReceived(snapshot);
    }

    /**
     * Call only after onDataChange has stored a snapshot, for example once await returns without
     * an error. A snapshot that is not a map changes nothing.
     */
    public void populateSettings() {
        AppSettings settings = super.getValue();
        Object object = snapshot.getValue();

        if (object instanceof HashMap) {
            AppSettings.applyMap(settings, (HashMap) object);            
        }
    }


    @Override
    public void onCancelled(DatabaseError error) {
        super.setError(error);
    }

}
