package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

// Default-method bodies of InterstitialAdApi, moved into a static helper class.
public final class InterstitialAdDefaults {
   /**
    * The receiver arrives as _this, so a null receiver throws NullPointerException here.
    */
   public static Ad.LoadConfigBuilder $default$buildLoadAdConfig(InterstitialAdApi _this) {
      return _this.buildLoadAdConfig_2();
   }

   /**
    * Returns the _2 builder unchanged.
    */
   public static FullScreenAd.ShowConfigBuilder $default$buildShowAdConfig(InterstitialAdApi _this) {
      return _this.buildShowAdConfig_2();
   }
}
