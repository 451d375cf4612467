/*
 * Loads LSG rules from the Firebase realtime database and offers them asynchronously. fetchRules
 * subscribes to the rules path, blocks up to five seconds for a first value and returns one shared
 * LSGRules object that the listener keeps updating. provideRulesAsync runs a supplier of those
 * rules on the shared pool, so that blocking wait happens on a pool thread rather than the
 * caller's.
 */
package com.norrara.sdk.dagger.providers;

import dagger.Lazy;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.ValueSetter;
import com.norrara.sdk.firebase.listeners.LSGRuleEventListener;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DatabaseReference;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class LSGRulesProvider {

    private static final String TAG = AppTag.getCallerTag();
    /**
     * One object per provider instance: each fetchRules call returns this same object, and
     * listener callbacks change it in place.
     */
    private LSGRules rules = new LSGRules();
    LSGRules fetchRules(Firebase firebase) {
        DatabaseReference child = firebase.getDatabase().getReference(String.format("%s/%s", Firebase.ROOT_KEY, Firebase.LSG_RULES_ROOT_KEY));
        // Add actual value listener
        LSGRuleEventListener eventListener = new LSGRuleEventListener(new ValueSetter<LSGRules>() {
            @Override
            public void set(LSGRules newRules) {
                rules.copyFrom(newRules);
                rules.setLoaded(true);
            }
        });

        // This listener is persistent and not removed, so later changes at the rules path keep
        // being copied into rules, and each fetchRules call adds one more listener.
        child.addValueEventListener(eventListener);

        try {
            boolean waited = eventListener.awaitWithTimeout(5L, TimeUnit.SECONDS);
            if (!waited) {
                LogF.warn(TAG, "Didn't wait for LSGRules Settings");
            }
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return rules;
        }
        return rules;
    }

    ListenableFuture<LSGRules> provideRulesAsync(Lazy<LSGRules> rulesSupplier) {
        LogF.info(TAG, "Provides LSGRules");
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<LSGRules>() {
            @Override
            public LSGRules call() throws Exception {
                return rulesSupplier.get();
            }
        });
    }
}
