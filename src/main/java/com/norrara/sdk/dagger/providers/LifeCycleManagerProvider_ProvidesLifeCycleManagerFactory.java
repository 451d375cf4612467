/*
 * Each get() reads a Context from its provider and asks LifeCycleManagerProvider for a manager, so
 * every call builds a separate LifeCycleManager and logs once.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.LifeCycleManager;

import javax.inject.Provider;

public final class LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory
    implements Factory<LifeCycleManager> {
  private final LifeCycleManagerProvider provider;

  private final Provider<Context> contextSupplier;

@Override
  public LifeCycleManager get() {
    return provide();
  }

  public LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory(
      LifeCycleManagerProvider provider, Provider<Context> contextSupplier) {
    assert provider != null;
    this.provider = provider;
    assert contextSupplier != null;
    this.contextSupplier = contextSupplier;
  }

  /**
   * The Context is fetched again on every call and passed straight to the LifeCycleManager
   * constructor. A null result throws NullPointerException with the message below.
   */
  public LifeCycleManager provide() {
    return Preconditions.checkNotNull(
        provider.createManager(contextSupplier.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LifeCycleManager> create(
      LifeCycleManagerProvider provider, Provider<Context> contextSupplier) {
    return new LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory(provider, contextSupplier);
  }
}
