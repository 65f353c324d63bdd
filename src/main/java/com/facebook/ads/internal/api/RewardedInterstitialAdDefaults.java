package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

// Default-method bodies of RewardedInterstitialAdApi, moved into a static helper class.
public final class RewardedInterstitialAdDefaults {
   /**
    * Delegates straight to buildLoadAdConfig_2 and hands its builder back as is, with no extra
    * setup.
    */
   public static Ad.LoadConfigBuilder buildLoadAdConfig(RewardedInterstitialAdApi api) {
      return api.buildLoadAdConfig_2();
   }

   public static FullScreenAd.ShowConfigBuilder buildShowAdConfig(RewardedInterstitialAdApi api) {
      return api.buildShowAdConfig_2();
   }
}
