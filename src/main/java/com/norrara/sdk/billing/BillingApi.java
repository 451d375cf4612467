/*
 * Marker interface for the billing API; it declares no methods.
 */
package com.norrara.sdk.billing;

public interface BillingApi {
}
