package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

// Default-method bodies of RewardedVideoAdApi, moved into a static helper class.
public final class RewardedVideoAdDefaults {
   public static Ad.LoadConfigBuilder buildLoadAdConfig(RewardedVideoAdApi api) {
      return api.buildLoadAdConfig_2();
   }

   /**
    * The show builder comes only from buildShowAdConfig_2, and a null api throws
    * NullPointerException first.
    */
   public static FullScreenAd.ShowConfigBuilder buildShowAdConfig(RewardedVideoAdApi api) {
      return api.buildShowAdConfig_2();
   }
}
