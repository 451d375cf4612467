/*
 * Supplies DeviceInfo by reading a Context from sdkContextProvider and passing it to the module's
 * createDeviceInfo, which builds a new instance on each call. No result is kept, so repeated get()
 * calls give separate objects. checkNotNull turns a null result into a NullPointerException with
 * the given message.
 */
package com.norrara.sdk.dagger.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.utils.DeviceInfo;

import javax.inject.Provider;

public final class DeviceInfoProvider_ProvidesDeviceInfoFactory implements Factory<DeviceInfo> {
  private final DeviceInfoProvider module;

  private final Provider<Context> sdkContextProvider;

  public DeviceInfoProvider_ProvidesDeviceInfoFactory(DeviceInfoProvider module,
      Provider<Context> sdkContextProvider) {
    assert module != null;
    this.module = module;
    assert sdkContextProvider != null;
    this.sdkContextProvider = sdkContextProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo();
  }

  public DeviceInfo provideDeviceInfo() {
    return Preconditions.checkNotNull(module.createDeviceInfo(sdkContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(DeviceInfoProvider module, Provider<Context> sdkContextProvider) {
    return new DeviceInfoProvider_ProvidesDeviceInfoFactory(module, sdkContextProvider);
  }
}
