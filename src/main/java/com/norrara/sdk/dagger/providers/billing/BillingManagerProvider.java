/*
 * Builds the BillingManager from a lifecycle manager and the billing client taken from a newly
 * built billing subcomponent.
 */
package com.norrara.sdk.dagger.providers.billing;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.billing.BillingManager;
import com.norrara.sdk.dagger.components.BillingComponent;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

public class BillingManagerProvider {

    private static final String TAG = AppTag.getCallerTag();

    /**
     * builds the billing subcomponent from the given builder to obtain the billing client
     */
    BillingManager createBillingManager(LifeCycleManager lifeCycleManager, BillingComponent.Builder componentBuilder) {
        LogF.info(TAG, "providesBillingManager");
        // build() runs on every invocation, so each manager gets its client from a component built
        // just for that call.
        return new BillingManager(lifeCycleManager, componentBuilder.build().billingClient());
    }
}
