/*
 * Reads a list of target ids from the children of a database node, wraps them in an LSG and hands
 * it to the setter before releasing waiters.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.ValueSetter;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class LSGEventListener extends AbstractEventListener<LSG> implements ValueEventListener {

    private static final String TAG = AppTag.getCallerTag();

    public LSGEventListener(ValueSetter<LSG> setter) {
        super(setter);
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        List<String> target_ids = new ArrayList<>();
        Iterable<DataSnapshot> iterable = snapshot.getChildren();

        // Only string children are kept, in iteration order. For children "x", 5, "y" the list
        // becomes ["x", "y"], and the non-string child is only logged. A node without children
        // gives an empty list.
        for (DataSnapshot datasnapshot : iterable) {
            Object obj = datasnapshot.getValue();
            if(obj instanceof String) {
                LogF.info(TAG, (String)obj);
                target_ids.add((String)obj);
            } else {
                LogF.info(TAG, "SHOULD NOT HAPPEN");
            }
        }
        super.setValue(new LSG(target_ids));
        super.onDataReceived(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        super.setError(error);
    }
}
