/*
 * Supplies the SDK stored in the module at construction, so every get() returns that same
 * instance; a module built with a null SDK makes get() throw NullPointerException from
 * checkNotNull.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.SDK;

public final class BaseProvider_ProvidesSDKFactory implements Factory<SDK> {
  private final BaseProvider module;

  public BaseProvider_ProvidesSDKFactory(BaseProvider module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SDK get() {
    return provideSdk();
  }

  public SDK provideSdk() {
    return Preconditions.checkNotNull(module.getSdk(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SDK> create(BaseProvider module) {
    return new BaseProvider_ProvidesSDKFactory(module);
  }
}
