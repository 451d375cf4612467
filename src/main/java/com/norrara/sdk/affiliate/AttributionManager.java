/*
 * Looks up an attribution id for this device from a tracking web service and keeps it in the
 * cache, so later reads need no network. fetchAttributionId sends a request only while the cached
 * value is empty. Its success listener stores either the response or the marker "NONE", and
 * getAttributionId turns that marker back into null. A failed request stores nothing, so the next
 * fetch tries again, while a stored "NONE" stops all further requests.
 */
package com.norrara.sdk.affiliate;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norrara.sdk.config.InitConfig;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.ApiClient;
import com.norrara.sdk.utils.AppTag;
import com.norrara.sdk.utils.CacheUtil;

public class AttributionManager {

    private static final String TAG = AppTag.getCallerTag();

    private InitConfig config;
    private Context context;
    private ApiClient apiClient;
    private CacheUtil cacheUtil;

    public AttributionManager(InitConfig config, Context context, ApiClient apiClient, CacheUtil cacheUtil) {
        this.config = config;
        this.context = context;
        this.apiClient = apiClient;
        this.cacheUtil = cacheUtil;
    }

    public void fetchAttributionId() throws InterruptedException {
        // The empty default lets a missing entry and an empty one take the same path. "NONE" is
        // not empty, so a device already known to have no id is never queried again.
        String attributionId = cacheUtil.get("attributionId", String.class, "");
        LogF.info(TAG, "AttributionId from cache: " + attributionId);
        if (attributionId.isEmpty()) {
            String baseUrl = getTrackingBaseUrl();
            String screenSize = getScreenSize();
            String userAgent = getUserAgent();
            String gameId = config.getName();
            // With release settings, a 1920x1080 screen and a config name of g, the URL is the
            // release base plus /read/1920x1080/g.android.
            String url = baseUrl + "/read/" + screenSize + "/" + gameId + ".android";
            LogF.info(TAG, "tracking url: " + url);
            LogF.info(TAG, "userAgent: " + userAgent);
            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    LogF.info(TAG, "AttributionId loaded: " + response);
                    if (response != null && !response.isEmpty()) {
                        LogF.info(TAG, "AttributionId found. " + response);
                        cacheUtil.put("attributionId", response);
                    } else {
                        LogF.info(TAG, "Response is empty, didn't find attributionid for this user's IP");
                        cacheUtil.put("attributionId", "NONE");
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogF.warnWithThrowable(TAG, "Couldn't reach Attribution API", error);
                }
            };
            // The outcome arrives only through the two listeners; the cache is written inside
            // onResponse, not here.
            apiClient.requestString(url, listener, errorListener).execute();
        }
    }

    /**
     * @return {@code null} if no attribution id was found for this user
     */
    public String getAttributionId() {
        String attributionId = cacheUtil.get("attributionId", String.class, null);
        return "NONE".equals(attributionId) ?  null : attributionId;
    }

    private String getTrackingBaseUrl() {
        return config.isDebug() ? "https://attribution-api.staging.gc.norrara.com" : "https://attribution-api.norrara.com";
    }

    private String getUserAgent() {
        return "Android " + Build.VERSION.RELEASE;
    }

    private String getScreenSize() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The longer side always comes first, so a portrait 1080x1920 screen and a landscape one
        // both give "1920x1080" and the URL does not depend on orientation.
        if (metrics.widthPixels > metrics.heightPixels) {
            return metrics.widthPixels + "x" + metrics.heightPixels;
        }
        return metrics.heightPixels + "x" + metrics.widthPixels;
    }
}
