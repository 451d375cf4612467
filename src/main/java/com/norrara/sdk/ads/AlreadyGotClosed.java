/*
 * Handle returned by showInterstitial whose cancel keeps the pending close callback from being
 * called.
 */
package com.norrara.sdk.ads;

public interface AlreadyGotClosed {
  public void cancel();
}
