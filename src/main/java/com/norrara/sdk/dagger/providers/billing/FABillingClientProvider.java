/*
 * Creates FABillingClient instances from a context and a lifecycle manager, logging each creation.
 */
package com.norrara.sdk.dagger.providers.billing;

import android.content.Context;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.billing.FABillingClient;
import com.norrara.sdk.billing.FAPurchasesUpdatedListener;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class FABillingClientProvider {

    private static final String TAG = AppTag.getCallerTag();
    /**
     * Made once per provider instance, so every client this instance creates shares the same
     * purchases listener.
     */
    private FAPurchasesUpdatedListener purchasesListener = new FAPurchasesUpdatedListener();

    FABillingClient createBillingClient(Context context,
            LifeCycleManager lifeCycleManager) {
        LogF.info(TAG, "providesFABillingClient");
        return new FABillingClient(context, lifeCycleManager, purchasesListener);
    }
}
