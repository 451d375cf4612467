package com.norrara.sdk.dagger.providers;

import dagger.Lazy;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.ApplyToCachedValue;
import com.norrara.sdk.config.GetFreshValueAsFuture;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.ValueSetter;
import com.norrara.sdk.firebase.listeners.LSGSettingsSingleEventListener;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DatabaseReference;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Loads LSG settings once from fgs_android/lsg_settings, or from the temporary cache, into one
 * shared settings object.
 */
public class LSGSettingsProvider {

    private static final String TAG = AppTag.getCallerTag();
    private LSGSettings settings = new LSGSettings();

    /**
     * Like the rules fetch, this waits at most five seconds; settings that arrive later are still
     * copied into the shared object.
     */
    LSGSettings fetchSettings(Firebase firebase) {
        DatabaseReference child = firebase.getDatabase().getReference(String.format("%s/%s", Firebase.ROOT_KEY, Firebase.LSG_SETTINGS_ROOT_KEY));
        // Add single value listener
        LSGSettingsSingleEventListener singleSettingsListener = new LSGSettingsSingleEventListener(new ValueSetter<LSGSettings>() {
            @Override
            public void set(LSGSettings newSettings) {
                settings.copyFrom(newSettings);
                settings.setLoaded(true);
            }
        });

        // A single-event listener reads the value once; later changes do not update the shared
        // object.
        child.addListenerForSingleValueEvent(singleSettingsListener);

        try {
            if (!singleSettingsListener.awaitWithTimeout(5L, TimeUnit.SECONDS)) {
                LogF.warn(TAG, "Didn't wait for LSGSettings");
            }
        } catch (InterruptedException ex) {
            // The interrupt flag is restored; the settings returned may still be unloaded.
            Thread.currentThread().interrupt();
            return settings;
        }
        return settings;
    }

    /**
     * The cache key is the class name. A fresh value comes from the supplier on the pool; a cached
     * value is copied into the shared object and marked loaded.
     */
    ListenableFuture<LSGSettings> provideSettingsAsync(final TempCache cache, final Lazy<LSGSettings> settingsSupplier) {
        LogF.info(TAG, "Provides LSGSettings");
        return cache.getValueAsync(LSGSettings.class.getName(), LSGSettings.class,
                new GetFreshValueAsFuture<LSGSettings>() {
            @Override
            public ListenableFuture<LSGSettings> fetchAsync() {
                return ListenableFuturePool.getSharedExecutor().submit(new Callable<LSGSettings>() {
                    @Override
                    public LSGSettings call() {
                        return settingsSupplier.get();
                    }
                });
            }
        }, new ApplyToCachedValue<LSGSettings>() {
            @Override
            public void apply(LSGSettings cachedValue) {
                settings.copyFrom(cachedValue);
                settings.setLoaded(true);
            }
        });
    }
}
