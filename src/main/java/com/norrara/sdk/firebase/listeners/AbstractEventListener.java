/*
 * Base for listeners that turn one Firebase read into a value a caller can wait for. A one-count
 * latch is released by the first onDataReceived or setError. Subclasses store their result before
 * releasing it, and the latch's happens-before ordering makes that value visible to any thread
 * returning from await.
 */
package com.norrara.sdk.firebase.listeners;

import com.norrara.sdk.firebase.ValueSetter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class AbstractEventListener<V> {

    private CountDownLatch latch = new CountDownLatch(1);
    private V value;
    private DatabaseError error;
    private ValueSetter<V> setter;

    /**
     * Only this constructor sets the setter that setValue forwards to.
     */
    AbstractEventListener(ValueSetter<V> setter) {
        this.setter = setter;
    }

    AbstractEventListener(){}

    AbstractEventListener(V value) { this.value = value; }

    public V getValue() {
        return this.value;
    }

    protected void setValue(V value){
        this.value = value;
        this.setter.set(value);
    }

    public void await() throws InterruptedException {
        this.latch.await();
    }

    public boolean awaitWithTimeout(long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Returns false if the timeout passes before data or an error arrives.
        return this.latch.await(timeout, timeUnit);
    }

    protected void onDataReceived(DataSnapshot snapshot){
        this.latch.countDown();
    }

    /**
     * An error releases the latch like a snapshot does, so waiters go on without a value.
     */
    protected void setError(DatabaseError error){
        this.error = error;
        this.latch.countDown();
    }

}
