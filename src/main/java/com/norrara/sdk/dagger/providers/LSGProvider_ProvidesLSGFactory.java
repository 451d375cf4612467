/*
 * Builds an LSG on each get() by pulling a Firebase, a future of GeoApi and a DeviceInfo from
 * their providers and handing all three to LSGProvider.loadLsg. Nothing is cached here, so every
 * call asks each provider again and runs loadLsg again.
 */
package com.norrara.sdk.dagger.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

public final class LSGProvider_ProvidesLSGFactory
    implements Factory<LSG> {
  private final LSGProvider provider;

  private final Provider<Firebase> firebaseSupplier;

  private final Provider<ListenableFuture<GeoApi>> geoApiSupplier;

  private final Provider<DeviceInfo> deviceInfoSupplier;

@Override
public LSG get() {
	return provide();
}

  public LSGProvider_ProvidesLSGFactory(
      LSGProvider provider,
      Provider<Firebase> firebaseSupplier,
      Provider<ListenableFuture<GeoApi>> geoApiSupplier,
      Provider<DeviceInfo> deviceInfoSupplier) {
    assert provider != null;
    this.provider = provider;
    assert firebaseSupplier != null;
    this.firebaseSupplier = firebaseSupplier;
    assert geoApiSupplier != null;
    this.geoApiSupplier = geoApiSupplier;
    assert deviceInfoSupplier != null;
    this.deviceInfoSupplier = deviceInfoSupplier;
  }

  /**
   * The suppliers are read in the order Firebase, GeoApi future, DeviceInfo. The GeoApi is passed
   * on as a future and is not resolved here. A null from loadLsg throws NullPointerException with
   * the message below.
   */
  public LSG provide() {
    return Preconditions.checkNotNull(
        provider.loadLsg(
            firebaseSupplier.get(), geoApiSupplier.get(), deviceInfoSupplier.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LSG> create(
      LSGProvider provider,
      Provider<Firebase> firebaseSupplier,
      Provider<ListenableFuture<GeoApi>> geoApiSupplier,
      Provider<DeviceInfo> deviceInfoSupplier) {
    return new LSGProvider_ProvidesLSGFactory(
        provider, firebaseSupplier, geoApiSupplier, deviceInfoSupplier);
  }
}
