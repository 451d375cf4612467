/*
 * Adapts BillingApiProvider to a Factory. Each get() takes a BillingManager from its provider,
 * passes it to createBillingApi and returns the result, throwing if that result is null. Nothing
 * is cached, so every call builds a new instance.
 */
package com.norrara.sdk.dagger.providers.billing;

import com.norrara.sdk.billing.BillingApi;
import com.norrara.sdk.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingApiProvider_ProvidesBillingApiFactory implements Factory<BillingApi> {
  private final BillingApiProvider module;

  private final Provider<BillingManager> billingManagerProvider;

  public BillingApiProvider_ProvidesBillingApiFactory(
      BillingApiProvider module, Provider<BillingManager> billingManagerProvider) {
    // These asserts only run when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert module != null;
    this.module = module;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  @Override
  public BillingApi get() {
    return Preconditions.checkNotNull(
        module.createBillingApi(billingManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingApi> create(
      BillingApiProvider module, Provider<BillingManager> billingManagerProvider) {
    return new BillingApiProvider_ProvidesBillingApiFactory(module, billingManagerProvider);
  }
}
