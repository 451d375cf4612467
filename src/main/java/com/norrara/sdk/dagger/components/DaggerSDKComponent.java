/*
 * Builds the SDK's object graph from a set of module objects and hands out the services it
 * produces. A root component made through Builder wires memoizing providers in dependency order.
 * App and billing child components come from fresh builders, add their own providers, and read the
 * root's providers directly through the enclosing instance. Each DoubleCheck-wrapped provider
 * computes its value on the first get() and returns that same value afterwards, so one root shares
 * its context, caches and Firebase handle with every child built from it. Calls run in a fixed
 * order: build the root, then request and build children, then call their accessors.
 */
package com.norrara.sdk.dagger.components;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.norrara.sdk.LifeCycleManager;
import com.norrara.sdk.OrientationEventManager;
import com.norrara.sdk.SDK;
import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.ads.AdEvents;
import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.analytics.AnalyticsManagerHolder;
import com.norrara.sdk.analytics.GameplayTracker;
import com.norrara.sdk.billing.BillingApi;
import com.norrara.sdk.billing.BillingManager;
import com.norrara.sdk.billing.FABillingClient;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.dagger.providers.AnalyticsSettingsProvider;
import com.norrara.sdk.dagger.providers.AnalyticsSettingsProvider_ProvidesAnalyticsSettingsAsyncFactory;
import com.norrara.sdk.dagger.providers.AnalyticsSettingsProvider_ProvidesAnalyticsSettingsFactory;
import com.norrara.sdk.dagger.providers.ApiClientProvider;
import com.norrara.sdk.dagger.providers.ApiClientProvider_ProvidesApiClientFactory;
import com.norrara.sdk.dagger.providers.BaseProvider;
import com.norrara.sdk.dagger.providers.BaseProvider_ContextFactory;
import com.norrara.sdk.dagger.providers.BaseProvider_ProvidesCacheUtilFactory;
import com.norrara.sdk.dagger.providers.BaseProvider_ProvidesSDKFactory;
import com.norrara.sdk.dagger.providers.BaseProvider_ProvidesTempCacheFactory;
import com.norrara.sdk.dagger.providers.DeviceInfoProvider;
import com.norrara.sdk.dagger.providers.DeviceInfoProvider_ProvidesDeviceInfoFactory;
import com.norrara.sdk.dagger.providers.FirebaseAuthProvider;
import com.norrara.sdk.dagger.providers.FirebaseAuthProvider_ProvidesFirebaseAuthFactory;
import com.norrara.sdk.dagger.providers.FirebaseProvider;
import com.norrara.sdk.dagger.providers.FirebaseProvider_ProvidesFirebaseFactory;
import com.norrara.sdk.dagger.providers.GeoApiProvider;
import com.norrara.sdk.dagger.providers.GeoApiProvider_ProvidesGeoApiAsyncFactory;
import com.norrara.sdk.dagger.providers.GeoApiProvider_ProvidesGeoApiFactory;
import com.norrara.sdk.dagger.providers.LSGProvider;
import com.norrara.sdk.dagger.providers.LSGProvider_ProvidesLSGAsyncFactory;
import com.norrara.sdk.dagger.providers.LSGProvider_ProvidesLSGFactory;
import com.norrara.sdk.dagger.providers.LSGRulesProvider;
import com.norrara.sdk.dagger.providers.LSGRulesProvider_ProvidesLSGRulesAsyncFactory;
import com.norrara.sdk.dagger.providers.LSGRulesProvider_ProvidesLSGRulesFactory;
import com.norrara.sdk.dagger.providers.LSGSettingsProvider;
import com.norrara.sdk.dagger.providers.LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory;
import com.norrara.sdk.dagger.providers.LSGSettingsProvider_ProvidesLSGSettingsFactory;
import com.norrara.sdk.dagger.providers.LifeCycleManagerProvider;
import com.norrara.sdk.dagger.providers.LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory;
import com.norrara.sdk.dagger.providers.LoggerProvider;
import com.norrara.sdk.dagger.providers.LoggerProvider_ProvidesLogFFactory;
import com.norrara.sdk.dagger.providers.app.AdEventsProvider;
import com.norrara.sdk.dagger.providers.app.AdEventsProvider_ProvidesAdEventsFactory;
import com.norrara.sdk.dagger.providers.app.AdEventsProvider_ProvidesAdEventsProviderFactory;
import com.norrara.sdk.dagger.providers.app.AdManagerProvider;
import com.norrara.sdk.dagger.providers.app.AdManagerProvider_ProvidesAdManagerAsyncFactory;
import com.norrara.sdk.dagger.providers.app.AdManagerProvider_ProvidesAdManagerFactory;
import com.norrara.sdk.dagger.providers.app.AnalyticsManagerProvider;
import com.norrara.sdk.dagger.providers.app.AnalyticsManagerProvider_ProvidesAnalyticsManagerAsyncFactory;
import com.norrara.sdk.dagger.providers.app.AnalyticsManagerProvider_ProvidesAnalyticsManagerFactory;
import com.norrara.sdk.dagger.providers.app.AppSettingsProvider;
import com.norrara.sdk.dagger.providers.app.AppSettingsProvider_ProvidesAppSettingsAsyncFactory;
import com.norrara.sdk.dagger.providers.app.AppSettingsProvider_ProvidesAppSettingsFactory;
import com.norrara.sdk.dagger.providers.app.AttributionProvider;
import com.norrara.sdk.dagger.providers.app.AttributionProvider_ProvidesAttributionManagerAsyncFactory;
import com.norrara.sdk.dagger.providers.app.AttributionProvider_ProvidesAttributionManagerFactory;
import com.norrara.sdk.dagger.providers.app.FirebaseAnalyticsProvider;
import com.norrara.sdk.dagger.providers.app.FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsAsyncFactory;
import com.norrara.sdk.dagger.providers.app.FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory;
import com.norrara.sdk.dagger.providers.app.GamePlayTrackerProvider;
import com.norrara.sdk.dagger.providers.app.GamePlayTrackerProvider_ProvidesGamePlayTrackerFactory;
import com.norrara.sdk.dagger.providers.app.InitConfigProvider;
import com.norrara.sdk.dagger.providers.app.InitConfigProvider_ProvidesInitConfigFactory;
import com.norrara.sdk.dagger.providers.app.OrientationEventManagerProvider;
import com.norrara.sdk.dagger.providers.app.OrientationEventManagerProvider_ProvidesOrientationEventManagerAsyncFactory;
import com.norrara.sdk.dagger.providers.app.OrientationEventManagerProvider_ProvidesOrientationEventManagerFactory;
import com.norrara.sdk.dagger.providers.app.SDKCallbackProvider;
import com.norrara.sdk.dagger.providers.app.SDKCallbackProvider_ProvidesSDKCallbackFactory;
import com.norrara.sdk.dagger.providers.app.SDKCallbackProvider_ProvidesSDKCallbackProviderFactory;
import com.norrara.sdk.dagger.providers.billing.BillingApiProvider;
import com.norrara.sdk.dagger.providers.billing.BillingApiProvider_ProvidesBillingApiFactory;
import com.norrara.sdk.dagger.providers.billing.BillingManagerProvider;
import com.norrara.sdk.dagger.providers.billing.BillingManagerProvider_ProvidesBillingManagerFactory;
import com.norrara.sdk.dagger.providers.billing.FABillingClientProvider;
import com.norrara.sdk.dagger.providers.billing.FABillingClientProvider_ProvidesFABillingClientFactory;
import com.norrara.sdk.firebase.FAFirebaseAnalytics;
import com.norrara.sdk.firebase.FAFirebaseAuth;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.models.AnalyticsSettings;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.firebase.models.LSGRules;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.CacheUtil;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Provider;

/**
 * Root component. Its provider fields are filled once by initialize and afterwards only read, both
 * by its own accessors and by the inner child component classes.
 */
public final class DaggerSDKComponent implements SDKComponent {
  private Provider<Context> context;

  private Provider<SDK> sdk;

  private Provider<CacheUtil> cacheUtil;

  private Provider<TempCache> tempCache;

  private Provider<Firebase> firebase;

  private Provider<Optional<AnalyticsSettings>> analyticsSettings;

  private Provider<ListenableFuture<Optional<AnalyticsSettings>>> analyticsSettingsAsync;

  private Provider<ApiClient> apiClient;

  private Provider<AppComponent.Builder> appComponentBuilderProvider;

  private Provider<DeviceInfo> deviceInfo;

  /**
   * This module instance is held by the root rather than by AppComponentBuilder, so every app
   * component built from this root calls the same AppSettingsProvider object, though each wraps it
   * in its own memoizing provider.
   */
  private final AppSettingsProvider appSettingsProvider;

  /**
   * Same arrangement as appSettingsProvider: one OrientationEventManagerProvider per root, shared
   * by all app components.
   */
  private final OrientationEventManagerProvider orientationEventManagerProvider;

  private Provider<LifeCycleManager> lifeCycleManager;

  private Provider<BillingComponent.Builder> billingComponentBuilderProvider;

  private Provider<BillingManager> billingManager;

  private Provider<BillingApi> billingApi;

  private Provider<FAFirebaseAuth> firebaseAuth;

  private Provider<LSGSettings> lsgSettings;

  private Provider<ListenableFuture<LSGSettings>> lsgSettingsAsync;

  private Provider<GeoApi> geoApi;

  private Provider<ListenableFuture<GeoApi>> geoApiAsync;

  private Provider<LogF> logF;

  private Provider<LSG> lsg;

  private Provider<ListenableFuture<LSG>> lsgAsync;

  private Provider<LSGRules> lsgRules;

  /**
   * Created eagerly with the component and returned as-is by analyticsManagerHolder(), so all
   * callers of one root get one holder. No module or provider is involved.
   */
  private final AnalyticsManagerHolder analyticsManagerHolder = new AnalyticsManagerHolder();

  private Provider<ListenableFuture<LSGRules>> lsgRulesAsync;

  /**
   * initialize runs before the two module fields are assigned. This works because initialize never
   * reads them: they are read only when an AppComponentImpl initializes, which can happen only
   * after this constructor has returned.
   */
  private DaggerSDKComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    this.appSettingsProvider = builder.appSettingsProviderField;
    this.orientationEventManagerProvider = builder.orientationEventManagerProviderField;
  }

  /**
   * The Builder constructor is private, so this is the only way to start building a root
   * component.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Each provider is built from providers assigned on earlier lines, so these assignments must
   * follow the dependency graph. A factory created before its dependency's field is set would
   * capture null. DoubleCheck.provider makes each one compute on the first get() and cache the
   * result in a thread-safe way.
   */
  private void initialize(final Builder builder) {
    this.sdk = DoubleCheck.provider(BaseProvider_ProvidesSDKFactory.create(builder.baseProvider));
    // Context comes from the base module with the memoized SDK as input, so sdk must be assigned
    // first.
    this.context = DoubleCheck.provider(BaseProvider_ContextFactory.create(builder.baseProvider, sdk));
    this.cacheUtil =
        DoubleCheck.provider(BaseProvider_ProvidesCacheUtilFactory.create(builder.baseProvider, context));
    // tempCache sits at the end of the chain sdk, context, cacheUtil, so all three must already be
    // assigned.
    this.tempCache =
        DoubleCheck.provider(BaseProvider_ProvidesTempCacheFactory.create(builder.baseProvider, cacheUtil));
    this.firebase =
        DoubleCheck.provider(FirebaseProvider_ProvidesFirebaseFactory.create(builder.firebaseProvider));
    // The settings are wrapped in Optional<...> rather than returned bare, and the async form below is
    // built from this one.
    this.analyticsSettings =
        DoubleCheck.provider(
            AnalyticsSettingsProvider_ProvidesAnalyticsSettingsFactory.create(
                builder.analyticsSettingsProvider, firebase));
    // The async settings take tempCache and the memoized analyticsSettings provider, so both must
    // be assigned above this line.
    this.analyticsSettingsAsync =
        DoubleCheck.provider(
            AnalyticsSettingsProvider_ProvidesAnalyticsSettingsAsyncFactory.create(
                builder.analyticsSettingsProvider, tempCache, analyticsSettings));
    this.apiClient =
        DoubleCheck.provider(
            ApiClientProvider_ProvidesApiClientFactory.create(builder.apiClientProvider, context));
    // This is a plain anonymous Factory with no wrapping call around it, unlike its neighbours. Each
    // get() call therefore creates a fresh AppComponentBuilder, and so each build() yields a
    // separate AppComponentImpl with its own fields.
    this.appComponentBuilderProvider =
        new Factory<AppComponent.Builder>() {
          @Override
          public AppComponent.Builder get() {
            return new AppComponentBuilder();
          }
        };
    // deviceInfo is shared with app components: each AdManager reads it through the enclosing
    // instance.
    this.deviceInfo =
        DoubleCheck.provider(DeviceInfoProvider_ProvidesDeviceInfoFactory.create(builder.deviceInfoProvider, context));
    this.lifeCycleManager =
        DoubleCheck.provider(LifeCycleManagerProvider_ProvidesLifeCycleManagerFactory.create(builder.lifeCycleManagerProvider, context));
    // As with the app builder, each get() call returns a new BillingComponentBuilder. BillingManager
    // receives the builder source itself rather than a built component, so it decides when and how
    // often billing components get built.
    this.billingComponentBuilderProvider =
        new Factory<BillingComponent.Builder>() {
          @Override
          public BillingComponent.Builder get() {
            return new BillingComponentBuilder();
          }
        };
    // BillingManager takes the memoized lifecycle manager and the unmemoized billing builder
    // source, so it must follow both. billingApi on the next line wraps it, so every BillingApi
    // user on one root shares one BillingManager.
    this.billingManager =
        DoubleCheck.provider(BillingManagerProvider_ProvidesBillingManagerFactory.create(
            builder.billingManagerProvider, lifeCycleManager, billingComponentBuilderProvider));
    this.billingApi = DoubleCheck.provider(BillingApiProvider_ProvidesBillingApiFactory.create(builder.billingApiProvider, billingManager));
    this.firebaseAuth = DoubleCheck.provider(FirebaseAuthProvider_ProvidesFirebaseAuthFactory.create(builder.firebaseAuthProvider));
    // lsgSettingsAsync, built next from tempCache and this provider, is passed on to geoApi and to
    // each app component's AdManager.
    this.lsgSettings = DoubleCheck.provider(LSGSettingsProvider_ProvidesLSGSettingsFactory.create(builder.lsgSettingsProvider, firebase));
    this.lsgSettingsAsync = DoubleCheck.provider(LSGSettingsProvider_ProvidesLSGSettingsAsyncFactory.create(builder.lsgSettingsProvider, tempCache, lsgSettings));
    // geoApi needs the async LSG settings and the API client, both assigned above. geoApiAsync
    // then reuses geoApi, tempCache and apiClient.
    this.geoApi = DoubleCheck.provider(GeoApiProvider_ProvidesGeoApiFactory.create(builder.geoApiProvider, lsgSettingsAsync, apiClient));
    this.geoApiAsync = DoubleCheck.provider(GeoApiProvider_ProvidesGeoApiAsyncFactory.create(builder.geoApiProvider, tempCache, geoApi, apiClient));
    // Depends only on its module, so its place in this list is free.
    this.logF = DoubleCheck.provider(LoggerProvider_ProvidesLogFFactory.create(builder.loggerProvider));
    // lsg combines firebase, the async geo API and device info. lsgAsync, lsgSettingsAsync and
    // lsgRulesAsync are the three LSG inputs that an app component's AdManager receives.
    this.lsg = DoubleCheck.provider(LSGProvider_ProvidesLSGFactory.create(builder.lsgProvider, firebase, geoApiAsync, deviceInfo));
    this.lsgAsync = DoubleCheck.provider(LSGProvider_ProvidesLSGAsyncFactory.create(builder.lsgProvider, lsg));
    this.lsgRules = DoubleCheck.provider(LSGRulesProvider_ProvidesLSGRulesFactory.create(builder.lsgRulesProvider, firebase));
    this.lsgRulesAsync = DoubleCheck.provider(LSGRulesProvider_ProvidesLSGRulesAsyncFactory.create(builder.lsgRulesProvider, lsgRules));
  }

  /**
   * This returns a ListenableFuture-wrapped value rather than the settings directly.
   */
  @Override
  public ListenableFuture<Optional<AnalyticsSettings>> getAnalyticsSettingsAsync() {
    // The first call creates the future through the memoized provider. Later calls return that
    // same future object.
    return analyticsSettingsAsync.get();
  }

  @Override
  public AppComponent.Builder getAppComponentBuilder() {
    // Not memoized. Two calls give two independent builders, and building both gives two app
    // components with separate InitConfig, AdManager and other per-app instances. Both still share
    // this root's context, Firebase handle and caches.
    return appComponentBuilderProvider.get();
  }

  @Override
  public SDK getSdk() {
    // Returns the same SDK instance that context was derived from.
    return sdk.get();
  }

  @Override
  public BillingApi getBillingApi() { return billingApi.get(); }

  @Override
  public FAFirebaseAuth getFirebaseAuth() { return firebaseAuth.get(); }

  /**
   * Example: the first call runs geoApiAsync's factory, which was given tempCache, geoApi and
   * apiClient. geoApi in turn depends on lsgSettingsAsync, so one call here can reach back through
   * lsgSettings, firebase, cacheUtil, context and sdk. A second call returns the cached future at
   * once.
   */
  @Override
  public ListenableFuture<GeoApi> getGeoApiAsync() { return geoApiAsync.get(); }

  /**
   * This is the same LifeCycleManager instance that BillingManager and every billing client
   * receive.
   */
  @Override
  public LifeCycleManager getLifeCycleManager() { return lifeCycleManager.get(); }

  @Override
  public LogF getLogF() { return logF.get(); }

  @Override
  public AnalyticsManagerHolder analyticsManagerHolder() { return analyticsManagerHolder; }

  /**
   * Collects module instances. Only setBaseProvider is exposed here, and build supplies a default
   * for every other module left null.
   */
  public static final class Builder {
    private BaseProvider baseProvider;

    private FirebaseProvider firebaseProvider;

    private AnalyticsSettingsProvider analyticsSettingsProvider;

    private ApiClientProvider apiClientProvider;

    private DeviceInfoProvider deviceInfoProvider;

    private LifeCycleManagerProvider lifeCycleManagerProvider;

    private BillingManagerProvider billingManagerProvider;

    private BillingApiProvider billingApiProvider;

    private FirebaseAuthProvider firebaseAuthProvider;

    private LSGSettingsProvider lsgSettingsProvider;

    private GeoApiProvider geoApiProvider;

    private LoggerProvider loggerProvider;

    private LSGProvider lsgProvider;

    private LSGRulesProvider lsgRulesProvider;

    private AppSettingsProvider appSettingsProviderField;

    private OrientationEventManagerProvider orientationEventManagerProviderField;

    private Builder() {
    }

    /**
     * BaseProvider is the one required module, since sdk and context come from it. build fails
     * fast with an IllegalStateException naming its canonical class name, and replaces every other
     * null module with a newly constructed default.
     */
    public SDKComponent build() {
      if (baseProvider == null) {
        throw new IllegalStateException(BaseProvider.class.getCanonicalName() + " must be set");
      }
      if (firebaseProvider == null) {
        this.firebaseProvider = new FirebaseProvider();
      }
      if (analyticsSettingsProvider == null) {
        this.analyticsSettingsProvider = new AnalyticsSettingsProvider();
      }
      if (apiClientProvider == null) {
        this.apiClientProvider = new ApiClientProvider();
      }
      if (deviceInfoProvider == null) {
        this.deviceInfoProvider = new DeviceInfoProvider();
      }
      if (lifeCycleManagerProvider == null) {
        this.lifeCycleManagerProvider = new LifeCycleManagerProvider();
      }
      if (billingManagerProvider == null) {
        this.billingManagerProvider = new BillingManagerProvider();
      }
      if (billingApiProvider == null) {
        this.billingApiProvider = new BillingApiProvider();
      }
      if (firebaseAuthProvider == null) {
        this.firebaseAuthProvider = new FirebaseAuthProvider();
      }
      if (lsgSettingsProvider == null) {
        this.lsgSettingsProvider = new LSGSettingsProvider();
      }
      if (geoApiProvider == null) {
        this.geoApiProvider = new GeoApiProvider();
      }
      if (loggerProvider == null) {
        this.loggerProvider = new LoggerProvider();
      }
      if (lsgProvider == null) {
        this.lsgProvider = new LSGProvider();
      }
      if (lsgRulesProvider == null) {
        this.lsgRulesProvider = new LSGRulesProvider();
      }
      if (appSettingsProviderField == null) {
        this.appSettingsProviderField = new AppSettingsProvider();
      }
      if (orientationEventManagerProviderField == null) {
        this.orientationEventManagerProviderField = new OrientationEventManagerProvider();
      }
      // Calling build twice on one Builder yields two roots that share the same module objects but
      // have separate memoized providers, so each root asks the modules for its own instances.
      return new DaggerSDKComponent(this);
    }

    /**
     * The argument is routed through Preconditions.checkNotNull before storing. The setter returns this so calls can be
     * chained.
     */
    public Builder setBaseProvider(BaseProvider baseProvider) {
      this.baseProvider = Preconditions.checkNotNull(baseProvider);
      return this;
    }
  }

  /**
   * Inner, non-static class, so the context and lifeCycleManager it passes to the client factory
   * are the enclosing root's memoized providers.
   */
  private final class BillingComponentImpl implements BillingComponent {
    private Provider<FABillingClient> billingClient;

    private BillingComponentImpl(BillingComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    private void initialize(final BillingComponentBuilder builder) {
      // Memoized per BillingComponentImpl. One billing component returns the same FABillingClient
      // on every call, while each component from a fresh builder gets its own.
      this.billingClient = DoubleCheck.provider(FABillingClientProvider_ProvidesFABillingClientFactory.create(builder.fabBillingClientProvider, context, lifeCycleManager));
    }

    @Override
    public FABillingClient billingClient() {
      return billingClient.get();
    }
  }

  /**
   * Per-app child component. Its providers are memoized per instance and build on the root's
   * providers (context, apiClient, firebase, tempCache and the LSG set), read from the enclosing
   * DaggerSDKComponent.
   */
  private final class AppComponentImpl implements AppComponent {
    private Provider<InitConfig> initConfig;

    private Provider<Optional<AttributionManager>> attributionManager;

    private Provider<ListenableFuture<Optional<AttributionManager>>> attributionManagerAsync;

    private Provider<Optional<AppSettings>> appSettings;

    private Provider<ListenableFuture<Optional<AppSettings>>> appSettingsAsync;

    private Provider<Optional<AnalyticsManager>> analyticsManager;

    private Provider<ListenableFuture<Optional<AnalyticsManager>>> analyticsManagerAsync;

    private Provider<Optional<AdManager>> adManager;

    private Provider<ListenableFuture<Optional<AdManager>>> adManagerAsync;

    private Provider<SDKCallback> sdkCallback;

    private Provider<SDKCallbackProvider> sdkCallbackProvider;

    private Provider<AdEvents> adEvents;

    private Provider<AdEventsProvider> adEventsProvider;

    private Provider<GameplayTracker> gameplayTracker;

    private Provider<ListenableFuture<FAFirebaseAnalytics>> firebaseAnalyticsAsync;

    private Provider<FAFirebaseAnalytics> firebaseAnalytics;

    private Provider<Optional<OrientationEventManager>> orientationEventManager;

    private Provider<ListenableFuture<Optional<OrientationEventManager>>> orientationEventManagerAsync;

    private AppComponentImpl(AppComponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    /**
     * As in the root, the order follows dependencies. initConfig precedes everything that takes
     * it. Attribution precedes appSettings. appSettingsAsync and gameplayTracker precede
     * analyticsManager, whose async form precedes adManager, and adManagerAsync precedes
     * orientationEventManager.
     */
    private void initialize(final AppComponentBuilder builder) {
      // adEvents and adEventsProvider both come from the same builder.adEventsProvider module.
      // adEvents is not memoized, so a listener swapped in through setAdEvents is heard.
      this.adEvents = AdEventsProvider_ProvidesAdEventsFactory.create(builder.adEventsProvider);
      this.adEventsProvider = DoubleCheck.provider(AdEventsProvider_ProvidesAdEventsProviderFactory.create(builder.adEventsProvider));
      // InitConfig comes from the caller-supplied InitConfigProvider, which build requires. It
      // feeds attribution, app settings, analytics, ads and Firebase analytics.
      this.initConfig = DoubleCheck.provider(InitConfigProvider_ProvidesInitConfigFactory.create(builder.initConfigProvider));
      this.attributionManager = DoubleCheck.provider(AttributionProvider_ProvidesAttributionManagerFactory.create(builder.attributionProvider, initConfig, context, apiClient, cacheUtil));
      this.attributionManagerAsync = DoubleCheck.provider(AttributionProvider_ProvidesAttributionManagerAsyncFactory.create(builder.attributionProvider, attributionManager));
      // appSettingsProvider here is the root's shared module field, not a builder field. The app
      // settings are built with the attribution manager's future as an input.
      this.appSettings = DoubleCheck.provider(AppSettingsProvider_ProvidesAppSettingsFactory.create(appSettingsProvider, initConfig, firebase, attributionManagerAsync));
      this.appSettingsAsync = DoubleCheck.provider(AppSettingsProvider_ProvidesAppSettingsAsyncFactory.create(appSettingsProvider, initConfig, tempCache, appSettings));
      this.gameplayTracker = DoubleCheck.provider(GamePlayTrackerProvider_ProvidesGamePlayTrackerFactory.create(builder.gamePlayTrackerProvider));
      // Analytics combines the root-level analyticsSettingsAsync with this component's
      // appSettingsAsync and gameplayTracker.
      this.analyticsManager = DoubleCheck.provider(AnalyticsManagerProvider_ProvidesAnalyticsManagerFactory.create(builder.analyticsManagerProvider, initConfig, context, apiClient, analyticsSettingsAsync, appSettingsAsync, gameplayTracker));
      this.analyticsManagerAsync = DoubleCheck.provider(AnalyticsManagerProvider_ProvidesAnalyticsManagerAsyncFactory.create(builder.analyticsManagerProvider, analyticsManager));
      // AdManager has the widest input list. It mixes root providers (sdk, context, deviceInfo and
      // the three LSG futures) with per-app ones, and receives adEvents as the unmemoized provider
      // assigned above.
      this.adManager = DoubleCheck.provider(AdManagerProvider_ProvidesAdManagerFactory.create(builder.adManagerProvider, sdk, initConfig, context, adEvents, appSettingsAsync, deviceInfo, analyticsManagerAsync, lsgAsync, lsgSettingsAsync, lsgRulesAsync, gameplayTracker));
      this.adManagerAsync = DoubleCheck.provider(AdManagerProvider_ProvidesAdManagerAsyncFactory.create(builder.adManagerProvider, adManager));
      // Takes the same memoized appSettingsAsync provider that analytics and ads use.
      this.firebaseAnalytics = DoubleCheck.provider(FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsFactory.create(builder.firebaseAnalyticsProvider, context, initConfig, appSettingsAsync));
      this.firebaseAnalyticsAsync = DoubleCheck.provider(FirebaseAnalyticsProvider_ProvidesFirebaseAnalyticsAsyncFactory.create(builder.firebaseAnalyticsProvider, firebaseAnalytics));
      // Uses the root's shared module and the ad manager future, so it must come after
      // adManagerAsync.
      this.orientationEventManager = DoubleCheck.provider(OrientationEventManagerProvider_ProvidesOrientationEventManagerFactory.create(orientationEventManagerProvider, context, adManagerAsync));
      this.orientationEventManagerAsync = DoubleCheck.provider(OrientationEventManagerProvider_ProvidesOrientationEventManagerAsyncFactory.create(orientationEventManagerProvider, orientationEventManager));
      // Both SDK callback providers draw on the one SDKCallbackProvider instance that build
      // requires.
      this.sdkCallback = DoubleCheck.provider(SDKCallbackProvider_ProvidesSDKCallbackFactory.create(builder.sdkCallbackProviderField));
      this.sdkCallbackProvider = DoubleCheck.provider(SDKCallbackProvider_ProvidesSDKCallbackProviderFactory.create(builder.sdkCallbackProviderField));
    }

    @Override
    public AdEventsProvider adEventsProvider() {
      return adEventsProvider.get();
    }

    @Override
    public ListenableFuture<Optional<AdManager>> adManagerProvider() {
      // Each accessor here returns the value cached by its provider, so repeated calls on one app
      // component give the same future or object.
      return adManagerAsync.get();
    }

    @Override
    public ListenableFuture<Optional<AnalyticsManager>> analyticsManagerProvider() {
      return analyticsManagerAsync.get();
    }

    @Override
    public ListenableFuture<Optional<AppSettings>> appSettingsProvider() {
      return appSettingsAsync.get();
    }

    @Override
    public ListenableFuture<Optional<AttributionManager>> attributionManagerProvider() {
      return attributionManagerAsync.get();
    }

    @Override
    public ListenableFuture<FAFirebaseAnalytics> firebaseAnalyticsProvider() {
      return firebaseAnalyticsAsync.get();
    }

    @Override
    public GameplayTracker gameplayTracker() {
      return gameplayTracker.get();
    }

    @Override
    public InitConfig initConfig() {
      return initConfig.get();
    }

    @Override
    public ListenableFuture<Optional<OrientationEventManager>> orientationEventManagerProvider() {
      return orientationEventManagerAsync.get();
    }

    @Override
    public SDKCallbackProvider sdkCallbackProvider() { return sdkCallbackProvider.get(); }
  }

  /**
   * Builder for one app component. Three modules must be set (ad events, init config and SDK
   * callback); the others get defaults.
   */
  private final class AppComponentBuilder implements AppComponent.Builder  {
    private AdEventsProvider adEventsProvider;

    private InitConfigProvider initConfigProvider;

    private AttributionProvider attributionProvider;

    private GamePlayTrackerProvider gamePlayTrackerProvider;

    private AnalyticsManagerProvider analyticsManagerProvider;

    private AdManagerProvider adManagerProvider;

    private FirebaseAnalyticsProvider firebaseAnalyticsProvider;

    private SDKCallbackProvider sdkCallbackProviderField;

    /**
     * A missing required module makes build throw IllegalStateException with that module class's
     * canonical name.
     */
    @Override
    public AppComponent build() {
      if (adEventsProvider == null) {
        throw new IllegalStateException(AdEventsProvider.class.getCanonicalName() + " must be set");
      }
      if (initConfigProvider == null) {
        throw new IllegalStateException(InitConfigProvider.class.getCanonicalName() + " must be set");
      }
      if (attributionProvider == null) {
        this.attributionProvider = new AttributionProvider();
      }
      if (gamePlayTrackerProvider == null) {
        this.gamePlayTrackerProvider = new GamePlayTrackerProvider();
      }
      if (analyticsManagerProvider == null) {
        this.analyticsManagerProvider = new AnalyticsManagerProvider();
      }
      if (adManagerProvider == null) {
        this.adManagerProvider = new AdManagerProvider();
      }
      if (firebaseAnalyticsProvider == null) {
        this.firebaseAnalyticsProvider = new FirebaseAnalyticsProvider();
      }
      // This required check comes after the defaults above, so a failed build has already filled
      // in the optional modules on this builder. A retry after setting the callback module reuses
      // them.
      if (sdkCallbackProviderField == null) {
        throw new IllegalStateException(SDKCallbackProvider.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * The interface setters delegate to the concrete-typed ones below, which do the null checks
     * and return this builder.
     */
    @Override
    public AppComponent.Builder setAdEventsProvider(AdEventsProvider adEventsProvider) {
      return adEventsProvider(adEventsProvider);
    }

    @Override
    public AppComponent.Builder setInitConfigProvider(InitConfigProvider initConfigProvider) {
      return initConfigProvider(initConfigProvider);
    }

    @Override
    public AppComponent.Builder setSdkCallbackProvider(SDKCallbackProvider sdkCallbackProvider) {
      return sdkCallbackProvider(sdkCallbackProvider);
    }

    /**
     * The argument passes through Preconditions.checkNotNull before being stored, and the setter returns this concrete
     * builder type.
     */
    public AppComponentBuilder adEventsProvider(AdEventsProvider adEventsProvider) {
      this.adEventsProvider = Preconditions.checkNotNull(adEventsProvider);
      return this;
    }

    public AppComponentBuilder initConfigProvider(InitConfigProvider initConfigProvider) {
      this.initConfigProvider = Preconditions.checkNotNull(initConfigProvider);
      return this;
    }

    /**
     * Stored in sdkCallbackProviderField, the field that build checks and initialize reads.
     */
    public AppComponentBuilder sdkCallbackProvider(SDKCallbackProvider sdkCallbackProvider) {
      this.sdkCallbackProviderField = Preconditions.checkNotNull(sdkCallbackProvider);
      return this;
    }
  }

  /**
   * This builder has no setter, so build supplies a new FABillingClientProvider, and each build
   * call returns a new BillingComponentImpl.
   */
  private final class BillingComponentBuilder implements BillingComponent.Builder {
    private FABillingClientProvider fabBillingClientProvider;

    @Override
    public BillingComponent build() {
      if (fabBillingClientProvider == null) {
        this.fabBillingClientProvider = new FABillingClientProvider();
      }
      return new BillingComponentImpl(this);
    }
  }
}
