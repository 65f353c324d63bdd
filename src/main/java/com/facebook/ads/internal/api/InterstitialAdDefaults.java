package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

// Default-method bodies of InterstitialAdApi, moved into a static helper class.
public final class InterstitialAdDefaults {
   /**
    * A null api throws NullPointerException here.
    */
   public static Ad.LoadConfigBuilder buildLoadAdConfig(InterstitialAdApi api) {
      return api.buildLoadAdConfig_2();
   }

   /**
    * Returns the _2 builder unchanged.
    */
   public static FullScreenAd.ShowConfigBuilder buildShowAdConfig(InterstitialAdApi api) {
      return api.buildShowAdConfig_2();
   }
}
