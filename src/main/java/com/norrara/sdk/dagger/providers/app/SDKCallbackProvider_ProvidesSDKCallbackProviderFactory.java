/*
 * Exposes the SDKCallbackProvider holder itself to injection so other code can replace the
 * callback.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKCallbackProvider_ProvidesSDKCallbackProviderFactory implements Factory<SDKCallbackProvider> {
  private final SDKCallbackProvider provider;

  public SDKCallbackProvider_ProvidesSDKCallbackProviderFactory(SDKCallbackProvider provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * Returns the exact instance passed to the constructor, so a setCallback made through it changes
   * what later SDKCallback requests on that holder return.
   */
  @Override
  public SDKCallbackProvider get() {
    return Preconditions.checkNotNull(
        provider.self(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SDKCallbackProvider> create(SDKCallbackProvider provider) {
    return new SDKCallbackProvider_ProvidesSDKCallbackProviderFactory(provider);
  }
}
