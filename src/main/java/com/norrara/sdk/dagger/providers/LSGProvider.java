/*
 * Keeps one LSG object whose rules follow a Firebase value listener. loadLsg waits for the GeoApi,
 * subscribes to the database node for the current country code and device type, and moves that
 * subscription whenever the country code changes. It waits up to five seconds for a first value
 * but returns the same lsgData object in every case, so later updates reach callers already
 * holding it. provideLsgAsync runs a lazy LSG source on the shared executor and returns a future
 * for it.
 */
package com.norrara.sdk.dagger.providers;

import dagger.Lazy;

import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.firebase.Firebase;
import com.norrara.sdk.firebase.ValueSetter;
import com.norrara.sdk.firebase.listeners.LSGEventListener;
import com.norrara.sdk.firebase.models.LSG;
import com.norrara.sdk.geo.GeoApi;
import com.norrara.sdk.geo.GeoLocationChangeListener;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.DeviceInfo;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.DatabaseReference;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class LSGProvider
{
    private static final String TAG = AppTag.getCallerTag();

    /**
     * Single instance handed out by loadLsg; the listener copies new rules into it rather than
     * replacing it, so returned references stay current.
     */
    private LSG lsgData = new LSG();

    /**
     * Shared with the location-change callback, which detaches it from the old geoRef and attaches
     * it to the new one.
     */
    private LSGEventListener listener;

    /**
     * Baseline for the location-change callback; only a differing country code triggers a move.
     */
    private String currentLocation;

    /**
     * Parent node kept so the callback can build the new country's child reference; geoRef is the
     * node the listener is currently attached to.
     */
    private DatabaseReference databaseRef;
    private DatabaseReference geoRef;


    /**
     * Loads the LSG data for the current location and device type.
     * This will block the thread until it's loaded or timed out
     *
     * @param firebase  Firebase Provider
     * @param geoApiFuture GeoApiProvider
     * @param deviceInfo Device Info
     * @return Blocking LSG Firebase Call
     */
    LSG loadLsg(Firebase firebase, ListenableFuture<GeoApi> geoApiFuture, DeviceInfo deviceInfo)
    {
        GeoApi geoApi;

        try
        {
            // Blocks with no timeout until the GeoApi future completes.
            geoApi = geoApiFuture.get();
        }

        catch(InterruptedException | ExecutionException exception)
        {
            LogF.warn(TAG, "THIS HERE SHOULD NEVER HAPPEN");
            // On failure the initial, empty lsgData is returned and no listener is registered.
            return lsgData;
        }

        // Recorded before registration so the first location-change notification has a value to
        // compare against.
        this.currentLocation = geoApi.getCountryCode();

        //Build Reference used in listener and when changing location
        this.databaseRef = firebase.getDatabase().getReference(String.format("%s/%s/", Firebase.ROOT_KEY, Firebase.LSG_ROOT_KEY));
        // For example, country code "DE" and device type "tablet" give the child path "DE/tablet/"
        // under databaseRef.
        this.geoRef = buildChildRef(databaseRef, geoApi.getCountryCode(), deviceInfo.getDeviceType());

        this.listener = new LSGEventListener(new ValueSetter<LSG>()
        {
            @Override
            public void set(final LSG value)
            {
                //Copy into the already returned LSG object instead of replacing it
                lsgData.copyRulesFrom(value);
                // Set on every delivered value; no shown code clears it, so it stays true after
                // the first update.
                lsgData.setLoaded(true);

                //For debugging
                LogF.info(TAG, "LSGEventListener() " + lsgData.toString());
            }
        });

        // A value listener keeps firing on each change at this node, so lsgData keeps updating
        // after loadLsg returns.
        geoRef.addValueEventListener(this.listener);
        LogF.info(TAG, "register GEOAPI listener");

        //Move the listener to the new location's reference when the country code changes
        geoApi.addGeoLocationChangeListener(new GeoLocationChangeListener()
        {
            @Override
            public void onLocationChanged()
            {
                // Repeated notifications with an unchanged country code are ignored, leaving the
                // subscription where it is.
                if(!currentLocation.equals(geoApi.getCountryCode()))
                {
                    currentLocation = geoApi.getCountryCode();

                    DatabaseReference newGeoRef = buildChildRef(databaseRef, geoApi.getCountryCode(), deviceInfo.getDeviceType());

                    // Removing before re-adding keeps the single listener on exactly one node, so
                    // values for the old country stop arriving.
                    geoRef.removeEventListener(listener);
                    geoRef = newGeoRef;
                    geoRef.addValueEventListener(listener);
                }
            }
        });

        boolean result;

        try
        {
            // Waits at most 5 seconds for a first value; the listener stays registered whatever
            // the outcome.
            result = this.listener.awaitWithTimeout(5, TimeUnit.SECONDS);
        }

        catch(InterruptedException exception)
        {
            LogF.warnWithThrowable(TAG, "LSG Firebaselistener got interrupted", exception);
            // On interrupt lsgData is returned as is, possibly still not loaded; it can still fill
            // in later through the listener.
            return lsgData;
        }

        // On timeout lsgData is still returned and fills in when the listener later fires.
        if(!result) LogF.warn(TAG, "Didn't wait for LSG");

        return lsgData;
    }

    private static DatabaseReference buildChildRef(DatabaseReference databaseRef, String countryCode, String deviceType)
    {
        // Joins both parts with slashes, e.g. "DE" and "tablet" give "DE/tablet/".
        return databaseRef.child(String.format("%s/%s/", countryCode, deviceType));
    }

    //---------------------------------------------
    // Provides-Methods used by the Dagger factories
    //---------------------------------------------

    ListenableFuture<LSG> provideLsgAsync(final Lazy<LSG> lsgProvider)
    {
        LogF.info(TAG, "Provides LSG");
        // Runs lsgProvider.get(), which may block, on the shared executor instead of the caller's
        // thread; an exception thrown there is held in the returned future.
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<LSG>()
        {
            @Override
            public LSG call() throws Exception
            {
                return lsgProvider.get();
            }
        });
    }
}
