/*
 * Shows a spinner over the calling activity, waits one second, then asks AdManager to show the
 * interstitial, and finishes when the ad closes or cannot be shown. It proceeds only when started
 * for result and not restored from saved state; otherwise it finishes at once. Every exit goes
 * through closeLoadingScreen, whose pending flag keeps finish from running twice. onDestroy
 * cancels the close callback so that a late ad close no longer reaches this instance.
 */
package com.norrara.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norrara.sdk.SDK;
import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.android.R;
import com.norrara.sdk.log.LogF;
import com.norrara.sdk.utils.AppTag;

import java.util.concurrent.ExecutionException;

public class LoadingScreenActivity extends Activity {

  private static final String TAG = AppTag.getCallerTag();
  private AlreadyGotClosed alreadyGotClosed;
  /**
   * Read back on recreation only to log how often the screen was restored; onSaveInstanceState
   * stores it plus one.
   */
  private int startCount;
  /**
   * Set once finish has been requested, so later close requests return early.
   */
  private boolean isAdClosePending;

  public LoadingScreenActivity() {
    this.startCount = 0;
    this.isAdClosePending = false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    LogF.info(TAG, "onCreate");
    super.onCreate(savedInstanceState);
    // getCallingActivity is null unless the screen was started with startActivityForResult, as
    // showAd does.
    if (getCallingActivity() == null) {
      LogF.warn(TAG, "Calling Activity is null, close Loading Indicator");
      closeLoadingScreen();
      return;
    } else if (savedInstanceState != null) {
      startCount = savedInstanceState.getInt("StartCount");
      LogF.warn(TAG,
          "Loading Screen Indicator got called with a savedInstanceState. Close it. startCount: "
              + startCount);
      closeLoadingScreen();
      return;
    } else {
      startCount = 0;
    }
    LogF.info(TAG, "CallingClass Activity " + getCallingActivity().getClassName());
    LogF.info(TAG, "CallingClass Activity " + getCallingActivity().toString());
    LogF.info(TAG, "CallingClass Activity " + getCallingActivity().getPackageName());
    LogF.info(TAG, "StartCount " + startCount);
    setContentView(R.layout.loading_screen);

    View view = findViewById(R.id.mainSpinner1);
    view.setVisibility(View.VISIBLE);


    // wait some time before showing ad
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // Runs on the main looper of onCreate, 1000 ms after the spinner appears.
        isAdClosePending = false;
        AdManager adManager;
        // Any failure to obtain the AdManager closes the screen without an ad.
        try {
          adManager = SDK.getAppComponent().get().adManagerProvider().get().get();
        } catch (InterruptedException | ExecutionException | IllegalStateException e) {
          closeLoadingScreen();
          return;
        }
        // Called by AdManager when the ad closes, which finishes this screen.
        SDKCallback sdkCallback = new SDKCallback() {
          @Override
          public void onMessage(String message) {
            closeLoadingScreen();
          }
        };
        alreadyGotClosed = adManager.showInterstitial(sdkCallback);
        // null when the interstitial could not be shown
        if (alreadyGotClosed == null) {
          closeLoadingScreen();
        }
      }
    }, 1000);
  }

  private void closeLoadingScreen() {
    LogF.info(TAG, "close Activity Loading Screen");
    LogF.info(TAG, "isFinishing " + isFinishing());
    LogF.info(TAG, "isDestroyed " + isDestroyed());
    if (isAdClosePending || isFinishing() || isDestroyed()) {
      return;
    }
    isAdClosePending = true;
    LogF.info(TAG, "Activity Loading Screen FINISH");
    View view = findViewById(R.id.mainSpinner1);
    if (view != null) {
      view.setVisibility(View.INVISIBLE);
    }
    finish();
  }

  @Override
  protected void onResume() {
    LogF.info(TAG, "onResume");
    super.onResume();

  }

  @Override
  protected void onPause() {
    LogF.info(TAG, "onPause");
    super.onPause();
  }

  @Override
  protected void onStop() {
    LogF.info(TAG, "onStop");
    super.onStop();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    LogF.info(TAG, "onSaveInstanceState");
    outState.putInt("StartCount", startCount + 1);
    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    LogF.info(TAG, "onRestoreInstanceState");
    super.onRestoreInstanceState(savedInstanceState);

  }

  @Override
  protected void onDestroy() {
    LogF.info(TAG, "Destroying Loading Indicator");
    // Cancelling means the AdManager's close callback no longer points at this destroyed instance.
    if (alreadyGotClosed != null) {
      alreadyGotClosed.cancel();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Don't call super.onBackPressed() to disable back button for LoadingScreenActivity
  }
}
