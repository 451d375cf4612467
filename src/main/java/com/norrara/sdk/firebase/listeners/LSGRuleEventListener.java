/*
 * Converts the numeric children of a rules node into an LSGRules keyed by child key, passes it to
 * the setter and then releases waiters.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.ValueSetter;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class LSGRuleEventListener extends AbstractEventListener<LSGRules> implements ValueEventListener {

    private static final String TAG = AppTag.getCallerTag();

    public LSGRuleEventListener(ValueSetter<LSGRules> setter) {
        super(setter);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Iterable<DataSnapshot> iterable = snapshot.getChildren();
        LSGRules rules = new LSGRules();

        for (DataSnapshot datasnapshot : iterable) {
            Object obj = datasnapshot.getValue();
            Double value;

            // Whole numbers come back as Long and are widened, so 2 becomes 2.0; other values are
            // cast straight to Double.
            if (obj instanceof Long) {
                value = ((Long) obj).doubleValue();
            } else {
                value = (Double) obj;
            }
            LogF.info(TAG, "key/value: " + datasnapshot.getKey() + " " + value);
            rules.put(datasnapshot.getKey(), value);
        }
        // Set before onDataReceived so the setter and any waiter see the finished rules. An empty
        // node yields empty rules.
        super.setValue(rules);

        super.onDataReceived(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        super.setError(error);
    }
}
