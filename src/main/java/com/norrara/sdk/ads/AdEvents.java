/*
 * Callbacks a host app can register to hear each interstitial lifecycle event that AdManager
 * forwards.
 */
package com.norrara.sdk.ads;

public interface AdEvents {

  // Callback-Methoden für AdMob/DFP
  public void onAdLoaded();

  public void onAdFailedToLoad(int errorCode);

  public void onAdOpened();

  public void onAdLeftApplication();

  public void onAdClosed();


}
