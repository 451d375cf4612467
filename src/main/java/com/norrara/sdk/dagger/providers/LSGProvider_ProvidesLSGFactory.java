package com.norrara.sdk.dagger.providers;

import b.a.b_2;
import b.a.c;

import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.common.c.a.l;

import javax.a.a_2;

/**
 * Factory for a blocking LSG load; every call to provide() fetches all three dependencies from
 * their suppliers first.
 */
public final class LSGProvider_ProvidesLSGFactory
    implements b_2 {
  private final LSGProvider provider;

  private final a_2<Firebase> firebaseSupplier;

  private final a_2<l<GeoApi>> geoApiSupplier;

  private final a_2<DeviceInfo> deviceInfoSupplier;

@Override
public Object b() {
	return provide();
}

  public LSGProvider_ProvidesLSGFactory(
      LSGProvider provider,
      a_2<Firebase> firebaseSupplier,
      a_2<l<GeoApi>> geoApiSupplier,
      a_2<DeviceInfo> deviceInfoSupplier) {
    assert provider != null;
    this.provider = provider;
    assert firebaseSupplier != null;
    this.firebaseSupplier = firebaseSupplier;
    assert geoApiSupplier != null;
    this.geoApiSupplier = geoApiSupplier;
    assert deviceInfoSupplier != null;
    this.deviceInfoSupplier = deviceInfoSupplier;
  }

  public LSG provide() {
    // All three suppliers are called before loadLsg runs, in argument order: Firebase, then the
    // GeoApi future, then DeviceInfo. The GeoApi argument is a future, so it may not be resolved
    // yet. A null LSG is rejected.
    return c.a(
        provider.loadLsg(
            firebaseSupplier.b(), geoApiSupplier.b(), deviceInfoSupplier.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<LSG> create(
      LSGProvider provider,
      a_2<Firebase> firebaseSupplier,
      a_2<l<GeoApi>> geoApiSupplier,
      a_2<DeviceInfo> deviceInfoSupplier) {
    return new LSGProvider_ProvidesLSGFactory(
        provider, firebaseSupplier, geoApiSupplier, deviceInfoSupplier);
  }
}
