/*
 * Stand-in for Google Mobile Ads' PublisherInterstitialAd (not served by any registry): no ad
 * server and no creative. A request is written to the Android log under the tag
 * "PublisherInterstitialAd" and answered half a second later on the main thread with an ad, or
 * with no-fill (code 3) while the system property ads.noFill is "true". show() opens the ad, which
 * closes a second later.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

    private static final String TAG = "PublisherInterstitialAd";
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loading;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(PublisherAdRequest request) {
        Log.i(TAG, "loadAd " + adUnitId + " " + request);
        loading = true;
        loaded = false;
        final boolean noFill = Boolean.getBoolean("ads.noFill");
        mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (noFill) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        }, 500);
    }

    public void show() {
        if (!loaded) {
            Log.w(TAG, "show() before an ad was loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show " + adUnitId);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
            }
        });
        mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "closed " + adUnitId);
                listener.onAdClosed();
            }
        }, 1000);
    }
}
