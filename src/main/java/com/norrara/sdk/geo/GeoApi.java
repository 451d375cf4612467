package com.norrara.sdk.geo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrara.sdk.concurrent.ListenableFuturePool;
import com.norrara.sdk.config.Cachable;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.AppTag;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's country code, as the geo endpoint from the LSG settings answers it (a plain-text
 * body such as "DE"). Until an answer arrives the default country code stands in.
 */
public class GeoApi implements Cachable {

    private static final String TAG = AppTag.getCallerTag();

    /** "ZZ" stands for an unknown country until a code has been fetched or cached. */
    private static String defaultCountryCode = "ZZ";

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    private ApiClient apiClient;
    private List<GeoLocationChangeListener> listeners;
    private boolean loadedFromCache = false;

    public GeoApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public static void setDefaultCountryCode(String countryCode) {
        if (countryCode != null) {
            defaultCountryCode = countryCode;
        }
    }

    public String getCountryCode() {
        return countryCode == null ? defaultCountryCode : countryCode;
    }

    public synchronized void addGeoLocationChangeListener(GeoLocationChangeListener listener) {
        // A GeoApi read back from the cache was made without its constructor.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Asks the endpoint on the shared pool; the future ends once the answer or the error is in.
     * A new code reaches the listeners.
     */
    public ListenableFuture<?> fetchCountryCode(final String endpoint) {
        return ListenableFuturePool.getSharedExecutor().submit(new Callable<Void>() {
            @Override
            public Void call() throws InterruptedException {
                apiClient.requestString(endpoint, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String code = response == null ? "" : response.trim();
                        if (code.isEmpty()) {
                            LogF.warn(TAG, "Empty country code from " + endpoint);
                            return;
                        }
                        String previous = getCountryCode();
                        countryCode = code;
                        LogF.info(TAG, "Country code: " + code);
                        if (!code.equals(previous) && listeners != null) {
                            for (GeoLocationChangeListener listener : listeners) {
                                listener.onLocationChanged();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogF.warnWithThrowable(TAG, "Couldn't fetch the country code", error);
                    }
                }).execute();
                return null;
            }
        });
    }

    @Override
    public boolean isCachable() {
        return countryCode != null;
    }

    @Override
    public boolean isLoadedFromCache() {
        return loadedFromCache;
    }

    @Override
    public void setLoadedFromCache(boolean fromCache) {
        loadedFromCache = fromCache;
    }
}
