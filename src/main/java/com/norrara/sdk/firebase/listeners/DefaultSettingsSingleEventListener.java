/*
 * Applies the default settings read from the database onto a supplied AppSettings, then wakes any
 * waiters.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.utils.AppTag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class DefaultSettingsSingleEventListener extends AbstractEventListener<AppSettings>
        implements ValueEventListener {

    private static final String TAG = AppTag.getCallerTag();

    public DefaultSettingsSingleEventListener(AppSettings settings) {
        super(settings);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        AppSettings settings = super.getValue();
        Object object = snapshot.getValue();

        // Only a map snapshot is applied. Anything else, such as a missing node, leaves the
        // supplied settings as they were, and the latch is released either way.
        if (object instanceof HashMap) {
            AppSettings.applyMap(settings, (HashMap) object);
        }
        super.onDataReceived(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        super.setError(error);
    }
}
