package com.norrara.sdk.dagger.providers;

import android.content.Context;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.LifeCycleManager;

import javax.a.a_2;

/**
 * Factory building a LifeCycleManager from the supplied context.
 */
public final class LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory
    implements b_2 {
  private final LifeCycleManagerProvider provider;

  private final a_2<Context> contextSupplier;

@Override
  public Object b() {
    return provide();
  }

  public LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory(
      LifeCycleManagerProvider provider, a_2<Context> contextSupplier) {
    assert provider != null;
    this.provider = provider;
    assert contextSupplier != null;
    this.contextSupplier = contextSupplier;
  }

  public LifeCycleManager provide() {
    // The context comes from its supplier on every call, so each call builds a new manager. A null
    // manager is rejected.
    return c.a(
        provider.createManager(contextSupplier.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<LifeCycleManager> create(
      LifeCycleManagerProvider provider, a_2<Context> contextSupplier) {
    return new LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory(provider, contextSupplier);
  }
}
