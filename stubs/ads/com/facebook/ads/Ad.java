// Stand-in for the Audience Network SDK (com.facebook.ads), which is not served at a version that
// has buildLoadAdConfig(); only the members that the app calls. No ad ever fills.
package com.facebook.ads;

public interface Ad {
    /**
     * Gathers what a load needs; build() gives the config that loadAd takes.
     */
    interface LoadConfigBuilder {
        LoadConfigBuilder withAdListener(InterstitialAdListener listener);

        LoadAdConfig build();
    }

    /**
     * What loadAd receives: the listener that hears how the load went.
     */
    interface LoadAdConfig {
        InterstitialAdListener getAdListener();
    }
}
