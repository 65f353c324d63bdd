package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.RewardedVideoAdApi;

// Default-method bodies of RewardedVideoAdApi, moved into a static helper class.
public final class RewardedVideoAdDefaults {
   public static Ad.LoadConfigBuilder $default$buildLoadAdConfig(RewardedVideoAdApi _this) {
      return _this.buildLoadAdConfig_2();
   }

   /**
    * The show builder comes only from buildShowAdConfig_2, and a null _this throws
    * NullPointerException first.
    */
   public static FullScreenAd.ShowConfigBuilder $default$buildShowAdConfig(RewardedVideoAdApi _this) {
      return _this.buildShowAdConfig_2();
   }
}
