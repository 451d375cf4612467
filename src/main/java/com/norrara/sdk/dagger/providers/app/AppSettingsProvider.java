/*
 * Loads app settings from a shared defaults node and a per-app node in Firebase, then adds the
 * attribution id. provideAppSettings registers one-shot listeners on both, lets a pool task wait
 * for them, and then blocks either without a limit or for at most five seconds, depending on
 * whether the field already holds a value. provideAppSettingsAsync passes a Lazy of that method to
 * Util.loadOptionalAsync with a per-app cache key and a setter that writes the field.
 */
package com.norrara.sdk.dagger.providers.app;

import dagger.Lazy;

import com.norrara.sdk.affiliate.AttributionManager;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.dagger.providers.Util;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.listeners.AppSettingsSingleEventListener;
import com.norrara.sdk.firebase.listeners.DefaultSettingsSingleEventListener;
import com.norrara.sdk.firebase.models.AppSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DatabaseReference;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class AppSettingsProvider {
    private static final String TAG = AppTag.getCallerTag();

    /**
     * Set by the async setter and read by provideAppSettings; volatile so a value written on
     * another thread is seen by the next call.
     */
    private volatile AppSettings appSettings;

    Optional<AppSettings> provideAppSettings(
            final InitConfig config,
            Firebase firebase,
            ListenableFuture<Optional<AttributionManager>> attributionSource) {
        LogF.info(TAG, "providesAppSettings");

        // Both listeners receive this one object; it is built from the stored value, which may
        // still be null.
        AppSettings settings = new AppSettings(appSettings);

        DatabaseReference defaultsRef = firebase.getDatabase().getReference(String.format("%s/%s", Firebase.ROOT_KEY, Firebase.APP_DEFAULT_CONFIG_ROOT_KEY));
        DatabaseReference appRef = firebase.getDatabase().getReference(String.format("%s/%s/%s", Firebase.ROOT_KEY, Firebase.APP_CONFIG_ROOT_KEY, config.getName()));

        boolean blockUntilFirebaseLoaded = appSettings == null;

        final DefaultSettingsSingleEventListener defaultListener = new DefaultSettingsSingleEventListener(settings);
        final AppSettingsSingleEventListener appListener = new AppSettingsSingleEventListener(settings);

        // Released by the pool task only after both listener waits return and populateSettings has
        // run.
        final CountDownLatch latch = new CountDownLatch(1);
        defaultsRef.addListenerForSingleValueEvent(defaultListener);
        appRef.addListenerForSingleValueEvent(appListener);

        // Waits for both listeners on a pool thread, then releases the latch
        ListenableFuturePool.getSharedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    defaultListener.await();
                } catch (InterruptedException ignored) {

                }
                try {
                    appListener.await();
                } catch (InterruptedException ignored) {

                }
                // Reached even when an await was interrupted, since those interruptions are
                // caught.
                appListener.populateSettings();
                latch.countDown();
            }
        });

        // With no stored value there is nothing to fall back on, so the wait has no timeout;
        // blockUntilFirebaseLoaded was captured earlier, so a value stored meanwhile does not
        // change this choice.
        if (blockUntilFirebaseLoaded) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                LogF.warnWithThrowable(TAG, "Waiting on Firebaseresponse got interrupted", e);
                return appSettings != null ? Optional.fromNullable(settings) : Optional.<AppSettings>absent();
            }
        } else {
            boolean firebaseLoaded = false;
            try {
                // False on timeout, in which case the method continues with the settings as they
                // stand.
                firebaseLoaded = latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {

            }
            if (!firebaseLoaded) {
                LogF.warn(
                        TAG,
                        "Didn't wait for AppSettingsListeners, stick to default AppSettings ("
                                + (settings.getUuid() == null ? "empty)" : "not empty)"));
            }
        }

        AttributionManager attributionManager;
        try {
            // A failed wait or an absent attribution manager skips the aid and returns the
            // settings as loaded.
            attributionManager = attributionSource.get().get();
        } catch (InterruptedException | ExecutionException | IllegalStateException e) {
            return Optional.fromNullable(settings);
        }

        String aid = attributionManager.getAttributionId();

        // A null id leaves any aid already on the settings unchanged.
        if (aid != null) {
            settings.setAid(aid);
        }

        return Optional.fromNullable(settings);
    }

    /**
     * provideAppSettings does not run here; it runs only when Util.loadOptionalAsync calls get()
     * on the Lazy.
     */
    ListenableFuture<Optional<AppSettings>> provideAppSettingsAsync(
            final InitConfig config,
            final TempCache tempCache,
            final Lazy<Optional<AppSettings>> appSettingsSource) {
        LogF.info(TAG, "providesAppSettingsAsync");
        // The cache key is per app id, for example "<AppSettings class name>.abc" when getName()
        // returns "abc".
        return Util.loadOptionalAsync(
                AppSettings.class.getName() + "." + config.getName(),
                tempCache,
                appSettingsSource,
                AppSettings.class,
                new Util.DefaultValueSetter<AppSettings>() {
                    @Override
                    public void set(AppSettings appSettings) {
                        AppSettingsProvider.this.appSettings = appSettings;
                    }
                });
    }
}
