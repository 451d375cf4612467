/*
 * Supplies the billing API: createBillingApi wraps the given billing manager in a new
 * BillingApiImpl on each call.
 */
package com.norrara.sdk.dagger.providers.billing;

import com.norrara.sdk.billing.BillingApi;
import com.norrara.sdk.billing.BillingApiImpl;
import com.norrara.sdk.billing.BillingManager;

public class BillingApiProvider {

    BillingApi createBillingApi(BillingManager billingManager) {
        return new BillingApiImpl(billingManager);
    }
}
