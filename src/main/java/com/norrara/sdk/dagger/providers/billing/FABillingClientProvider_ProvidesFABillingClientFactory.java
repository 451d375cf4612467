/*
 * Factory that, on each get(), takes a Context and a LifeCycleManager from its providers and
 * passes them to createBillingClient. The module holds one purchases listener, so every client
 * built through the same module shares it. A null result throws through
 * Preconditions.checkNotNull, and no instance is cached.
 */
package com.norrara.sdk.dagger.providers.billing;

import android.content.Context;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.billing.FABillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FABillingClientProvider_ProvidesFABillingClientFactory
    implements Factory<FABillingClient> {
  private final FABillingClientProvider module;

  private final Provider<Context> contextProvider;

  private final Provider<LifeCycleManager> lifeCycleManagerProvider;

  public FABillingClientProvider_ProvidesFABillingClientFactory(
      FABillingClientProvider module,
      Provider<Context> contextProvider,
      Provider<LifeCycleManager> lifeCycleManagerProvider) {
    // Null checks here are asserts, active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert lifeCycleManagerProvider != null;
    this.lifeCycleManagerProvider = lifeCycleManagerProvider;
  }

  @Override
  public FABillingClient get() {
    // get() may run many times, and each run builds a new client.
    return Preconditions.checkNotNull(
        module.createBillingClient(contextProvider.get(), lifeCycleManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FABillingClient> create(
      FABillingClientProvider module,
      Provider<Context> contextProvider,
      Provider<LifeCycleManager> lifeCycleManagerProvider) {
    return new FABillingClientProvider_ProvidesFABillingClientFactory(
        module, contextProvider, lifeCycleManagerProvider);
  }
}
