/*
 * Holds a BillingManager for the billing API and adds no behaviour beyond keeping that reference.
 */
package com.norrara.sdk.billing;

import com.norrara.sdk.utils.AppTag;

public class BillingApiImpl implements BillingApi {
    private static final String TAG = AppTag.getCallerTag();
    private BillingManager billingManager;

    public BillingApiImpl(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
