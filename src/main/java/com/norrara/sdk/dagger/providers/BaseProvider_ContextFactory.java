/*
 * Supplies the Context by asking sdkProvider for the SDK and passing it to the module's
 * provideContext, which returns that SDK's context. Each get() repeats the lookup rather than
 * keeping the first context. checkNotNull turns a null context into a NullPointerException
 * carrying the given message.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.SDK;

import javax.inject.Provider;

public final class BaseProvider_ContextFactory implements Factory<Context> {
  private final BaseProvider module;

  private final Provider<SDK> sdkProvider;

  public BaseProvider_ContextFactory(BaseProvider module, Provider<SDK> sdkProvider) {
    assert module != null;
    this.module = module;
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.provideContext(sdkProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(BaseProvider module, Provider<SDK> sdkProvider) {
    return new BaseProvider_ContextFactory(module, sdkProvider);
  }
}
