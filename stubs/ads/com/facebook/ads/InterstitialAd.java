// Stand-in for the Audience Network SDK (com.facebook.ads): an interstitial that never fills.
// loadAd reports a no-fill error to its listener, isAdLoaded stays false and show() shows nothing,
// so the app takes its not-loaded branches.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.api.InterstitialAdApi;
import com.facebook.ads.internal.api.InterstitialAdDefaults;

public class InterstitialAd implements FullScreenAd, InterstitialAdApi {
    /**
     * The stand-in only receives the context and the placement id.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public Ad.LoadConfigBuilder buildLoadAdConfig() {
        return InterstitialAdDefaults.buildLoadAdConfig(this);
    }

    public FullScreenAd.ShowConfigBuilder buildShowAdConfig() {
        return InterstitialAdDefaults.buildShowAdConfig(this);
    }

    @Override
    public Ad.LoadConfigBuilder buildLoadAdConfig_2() {
        return new Ad.LoadConfigBuilder() {
            private InterstitialAdListener listener;

            @Override
            public Ad.LoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
                listener = adListener;
                return this;
            }

            @Override
            public Ad.LoadAdConfig build() {
                final InterstitialAdListener adListener = listener;
                return () -> adListener;
            }
        };
    }

    @Override
    public FullScreenAd.ShowConfigBuilder buildShowAdConfig_2() {
        return new FullScreenAd.ShowConfigBuilder() {
        };
    }

    public void loadAd(Ad.LoadAdConfig config) {
        if (config.getAdListener() != null) {
            config.getAdListener().onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
