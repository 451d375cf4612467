/*
 * Callback that receives a value; AbstractEventListener.setValue forwards each value it stores to
 * it.
 */
package com.norrara.sdk.firebase;

public interface ValueSetter<V> {
    public void set(V value);
}
