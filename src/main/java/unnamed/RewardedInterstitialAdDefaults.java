package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedInterstitialAdApi;

// Default-method bodies of RewardedInterstitialAdApi, moved into a static helper class.
public final class RewardedInterstitialAdDefaults {
   /**
    * Delegates straight to buildLoadAdConfig_2 and hands its builder back as is, with no extra
    * setup.
    */
   public static Ad.LoadConfigBuilder $default$buildLoadAdConfig(RewardedInterstitialAdApi _this) {
      return _this.buildLoadAdConfig_2();
   }

   public static FullScreenAd.ShowConfigBuilder $default$buildShowAdConfig(RewardedInterstitialAdApi _this) {
      return _this.buildShowAdConfig_2();
   }
}
