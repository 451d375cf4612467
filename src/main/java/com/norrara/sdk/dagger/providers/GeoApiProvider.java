/*
 * Builds a GeoApi in two ways. provideGeoApi blocks until the LSG settings future gives an
 * endpoint, then starts a country-code fetch and waits at most five seconds for it.
 * provideGeoApiAsync passes a cache and a lazy GeoApi source to Util.loadAsync, and its setter
 * copies the loaded country code into GeoApi's static default.
 */
package com.norrara.sdk.dagger.providers;

import dagger.Lazy;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.TempCache;
import com.norrara.sdk.firebase.models.LSGSettings;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.AppTag;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class GeoApiProvider {

    private static final String TAG = AppTag.getCallerTag();

    /**
     * This method will block until lsgSettings are fetched and then wait up to five seconds for the location
     *
     * @param lsgSettings    LSG Settings
     * @param apiClient Api Client
     * @return Blocking GeoApi
     */
    GeoApi provideGeoApi(ListenableFuture<LSGSettings> lsgSettings, ApiClient apiClient)
    {
        LogF.info(TAG, "providesGeoApi");

        GeoApi geoApi = new GeoApi(apiClient);

        String endpoint;

        try
        {
            // Blocks with no timeout until lsgSettings completes, then reads the endpoint; an
            // IllegalStateException from this chain is caught below with the other failures.
            endpoint = lsgSettings.get().getEndpoint().get();
        }

        catch(InterruptedException | ExecutionException | IllegalStateException exception)
        {
            // On any failure to read the endpoint, the GeoApi is returned without starting the
            // country-code fetch.
            return geoApi;
        }

        try
        {
            // Waits at most 5 seconds; the fetch result is not inspected here, and geoApi is
            // returned afterwards in both cases.
            ListenableFuturePool.waitForCompletion(geoApi.fetchCountryCode(endpoint), 5, TimeUnit.SECONDS);
        }

        catch(InterruptedException exception)
        {
            // An interrupt only logs; the GeoApi whose fetch may still be running is returned.
            LogF.warn(TAG, "Didn't wait for GeoApi to be fully initialized");
        }

        return geoApi;
    }


    //---------------------------------------------
    // Provides-Methods used by the Dagger factories
    //---------------------------------------------

    ListenableFuture<GeoApi> provideGeoApiAsync(TempCache cache, Lazy<GeoApi> geoApiProvider, ApiClient apiClient)
    {
        LogF.info(TAG, "providesGeoApiAsync");
        return Util.loadAsync(GeoApi.class.getName(), cache, geoApiProvider, GeoApi.class, new Util.DefaultValueSetter<GeoApi>()
        {
            @Override
            public void set(final GeoApi value)
            {
                // Runs with the loaded GeoApi; its country code becomes the default set through
                // the static GeoApi.setDefaultCountryCode.
                GeoApi.setDefaultCountryCode(value.getCountryCode());
            }
        });
    }
}
