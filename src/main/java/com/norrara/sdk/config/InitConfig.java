/*
 * Holds the name, debug flag, SDK callback and ad event handler given at initialization. The copy
 * constructor copies each field through its getter, so the copy shares the same callback and
 * adEvents objects. The fields are package-private, so classes in this package can change them
 * directly.
 */
package com.norrara.sdk.config;

import com.norrara.sdk.SDKCallback;
import com.norrara.sdk.ads.AdEvents;

public class InitConfig {
    String name;
    boolean debug;
    SDKCallback callback;
    AdEvents adEvents;
    public InitConfig(String name, boolean debug, SDKCallback callback, AdEvents adEvents) {
        this.name = name;
        this.debug = debug;
        this.callback = callback;
        this.adEvents = adEvents;
    }

    public InitConfig(InitConfig initConfig) {
        this.name = initConfig.getName();
        this.debug = initConfig.isDebug();
        this.callback = initConfig.getCallback();
        this.adEvents = initConfig.getAdEvents();
    }

    public String getName() { return name; }
    public boolean isDebug() { return debug; }
    public SDKCallback getCallback() { return callback; }
    public AdEvents getAdEvents() { return adEvents; }
}
