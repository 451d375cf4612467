/*
 * Factory that, on each get(), takes a LifeCycleManager and a BillingComponent.Builder from its
 * two providers, passes them to createBillingManager and returns the manager. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException carrying the message below. Nothing is
 * cached between calls.
 */
package com.norrara.sdk.dagger.providers.billing;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.billing.BillingManager;
import com.norrara.sdk.dagger.components.BillingComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingManagerProvider_ProvidesBillingManagerFactory implements Factory<BillingManager> {
  private final BillingManagerProvider module;

  private final Provider<LifeCycleManager> lifeCycleManagerProvider;

  private final Provider<BillingComponent.Builder> builderProvider;

  public BillingManagerProvider_ProvidesBillingManagerFactory(
      BillingManagerProvider module,
      Provider<LifeCycleManager> lifeCycleManagerProvider,
      Provider<BillingComponent.Builder> builderProvider) {
    // The assert checks apply only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert lifeCycleManagerProvider != null;
    this.lifeCycleManagerProvider = lifeCycleManagerProvider;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
  }

  @Override
  public BillingManager get() {
    // Arguments are fetched in order: the lifecycle manager first, then a builder, which the
    // module builds right away.
    return Preconditions.checkNotNull(
        module.createBillingManager(lifeCycleManagerProvider.get(), builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingManager> create(
      BillingManagerProvider module,
      Provider<LifeCycleManager> lifeCycleManagerProvider,
      Provider<BillingComponent.Builder> builderProvider) {
    return new BillingManagerProvider_ProvidesBillingManagerFactory(
        module, lifeCycleManagerProvider, builderProvider);
  }
}
