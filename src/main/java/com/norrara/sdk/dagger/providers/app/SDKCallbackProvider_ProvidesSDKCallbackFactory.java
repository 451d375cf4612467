/*
 * Exposes the holder's current callback to injection on each get() call.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.SDKCallback;

public final class SDKCallbackProvider_ProvidesSDKCallbackFactory implements Factory<SDKCallback> {
  private final SDKCallbackProvider provider;

  public SDKCallbackProvider_ProvidesSDKCallbackFactory(SDKCallbackProvider provider) {
    assert provider != null;
    this.provider = provider;
  }

  /**
   * getCallback() cannot return null, because the field starts non-null and setCallback skips
   * null, so this check never fires. A callback swapped later is visible to subsequent calls.
   */
  @Override
  public SDKCallback get() {
    return Preconditions.checkNotNull(
        provider.getCallback(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SDKCallback> create(SDKCallbackProvider provider) {
    return new SDKCallbackProvider_ProvidesSDKCallbackFactory(provider);
  }
}
