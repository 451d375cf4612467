/*
 * Exposes one billing client, and a builder with no setters creates the component.
 */
package com.norrara.sdk.dagger.components;

import com.norrara.sdk.billing.FABillingClient;

public interface BillingComponent {

  FABillingClient billingClient();

  interface Builder {

    BillingComponent build();
  }
}
