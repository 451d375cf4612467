/*
 * Declares what the root component exposes to the rest of the SDK: core services, billing, auth,
 * lifecycle and logging objects, a shared analytics holder, and a source of per-app child
 * component builders.
 */
package com.norrara.sdk.dagger.components;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.SDK;
import com.norrara.sdk.analytics.AnalyticsManagerHolder;
import com.norrara.sdk.billing.BillingApi;
import com.norrara.sdk.firebase.FAFirebaseAuth;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.log.LogF;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Root component contract. The analytics settings and geo API are exposed in ListenableFuture-wrapped form rather
 * than directly.
 */
public interface SDKComponent {
  ListenableFuture<Optional<AnalyticsSettings>> getAnalyticsSettingsAsync();
  /**
   * In DaggerSDKComponent, each call returns a new, independent builder.
   */
  AppComponent.Builder getAppComponentBuilder();
  SDK getSdk();
  BillingApi getBillingApi();
  FAFirebaseAuth getFirebaseAuth();
  ListenableFuture<GeoApi> getGeoApiAsync();
  LifeCycleManager getLifeCycleManager();
  LogF getLogF();
  AnalyticsManagerHolder analyticsManagerHolder();
}
