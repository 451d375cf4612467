package com.norrara.sdk.geo;

/**
 * Told when GeoApi has fetched a country code that differs from the one it had.
 */
public interface GeoLocationChangeListener {
    void onLocationChanged();
}
