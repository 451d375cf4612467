/*
 * Starts the SDK from a game activity. initialize builds the root component around a BaseProvider
 * for the new SDK, then builds the app component from the game's config, callback and ad listener,
 * stores both in static fields, and calls start. start asks for billing, Firebase analytics and
 * the orientation manager at once and waits on futures for the rest. When the AnalyticsManager is
 * ready, gameplay tracking is scheduled on the main thread. When the app settings arrive, the ads
 * and sign-in start only if their modules are on. Each call to initialize replaces the static
 * components.
 */
package com.norrara.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.norrara.sdk.ads.AdManager;
import com.norrara.sdk.analytics.AnalyticsManager;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.dagger.components.AppComponent;
import com.norrara.sdk.dagger.components.DaggerSDKComponent;
import com.norrara.sdk.dagger.components.SDKComponent;
import com.norrara.sdk.dagger.providers.BaseProvider;
import com.norrara.sdk.dagger.providers.app.AdEventsProvider;
import com.norrara.sdk.dagger.providers.app.InitConfigProvider;
import com.norrara.sdk.dagger.providers.app.SDKCallbackProvider;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * The SDK's start. A game calls {@link #initialize} from its activity with its InitConfig; the
 * parts are then reached through the root and app components.
 */
public class SDK {

    /**
     * The tag is taken from the calling class, so here it reads SDK.
     */
    private static final String TAG = AppTag.getCallerTag();

    /**
     * These are replaced on every initialize, and getSdkComponent returns null before the first
     * call.
     */
    private static SDKComponent sdkComponent;
    /**
     * The future is already complete when it is set, since the app component is built
     * synchronously; callers still go through get.
     */
    private static ListenableFuture<AppComponent> appComponent;

    private final Activity activity;
    private final long appStartTimeMs;

    private SDK(Activity activity) {
        this.activity = activity;
        // elapsedRealtime counts from boot, sleep included, so the start time does not move when
        // the wall clock is changed.
        this.appStartTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Builds the root component and the app component for the game's config, then sets the parts
     * going: billing, gameplay tracking, Firebase analytics, the ads and sign-in as the app
     * settings' modules say, and the orientation manager.
     */
    public static SDK initialize(Activity activity, InitConfig config) {
        LogF.info(TAG, "initialize " + config.getName());
        SDK sdk = new SDK(activity);
        // The BaseProvider is given the SDK itself, through which the activity (as Context) and
        // the start time are reached.
        SDKComponent root = DaggerSDKComponent.newBuilder().setBaseProvider(new BaseProvider(sdk)).build();
        AppComponent app = root.getAppComponentBuilder()
                .setInitConfigProvider(new InitConfigProvider(config))
                .setSdkCallbackProvider(new SDKCallbackProvider(config.getCallback()))
                .setAdEventsProvider(new AdEventsProvider(config.getAdEvents()))
                .build();
        // Both are published before start, so anything start sets off can already reach them
        // through the static getters.
        sdkComponent = root;
        appComponent = Futures.immediateFuture(app);
        sdk.start(root, app);
        return sdk;
    }

    private void start(final SDKComponent root, final AppComponent app) {
        // The return values are not kept; asking the components for these is what builds them.
        root.getBillingApi();
        app.firebaseAnalyticsProvider();
        app.orientationEventManagerProvider();

        // The tracking waits for the AnalyticsManager, which listens to the gameplay.
        ListenableFuturePool.addCallbackWithLogging(app.analyticsManagerProvider(),
                new ListenableFuturePool.SimpleCallback<AnalyticsManager>() {
                    @Override
                    public void onSuccess(AnalyticsManager analyticsManager) {
                        // onSuccess may run off the main thread, so the tracking call is posted to
                        // the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                app.gameplayTracker().scheduleInitialTracking();
                            }
                        });
                    }
                }, AnalyticsManager.class, TAG);

        ListenableFuturePool.addCallback(app.appSettingsProvider(),
                new ListenableFuturePool.SimpleErrorCallback<Optional<AppSettings>>() {
                    @Override
                    public void onSuccess(Optional<AppSettings> settings) {
                        // An absent Optional falls back to the default settings, which then decide
                        // both modules below.
                        AppSettings appSettings = settings.or(AppSettings.getDefault());
                        // With ads off, the AdManager future gets no callback, so
                        // adManager.initialize never runs; StartTest relies on this to see that no
                        // ad is requested.
                        if (appSettings.getModulesAdsEnabled()) {
                            ListenableFuturePool.addCallbackWithLogging(app.adManagerProvider(),
                                    new ListenableFuturePool.SimpleCallback<AdManager>() {
                                        @Override
                                        public void onSuccess(AdManager adManager) {
                                            adManager.initialize();
                                        }
                                    }, AdManager.class, TAG);
                        }
                        if (appSettings.getModulesAuthEnabled()) {
                            // Sign-in is only set off when its module is on; StartTest expects a
                            // current user afterwards.
                            root.getFirebaseAuth();
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty result is only logged, so neither ads nor sign-in start.
                        LogF.warn(TAG, "AppSettings did not load");
                    }
                });
    }

    public static SDKComponent getSdkComponent() {
        return sdkComponent;
    }

    public static ListenableFuture<AppComponent> getAppComponent() {
        return appComponent;
    }

    /**
     * The activity handed to initialize is the context the SDK's parts get.
     */
    public Context getContext() {
        return activity;
    }

    public long getAppStartTimeMs() {
        return appStartTimeMs;
    }
}
