// Stand-in for the Audience Network SDK: the _2 builders whose default-method bodies live in
// RewardedVideoAdDefaults.
package com.facebook.ads.internal.api;

import com.facebook.ads.Ad;
import com.facebook.ads.FullScreenAd;

public interface RewardedVideoAdApi {
    Ad.LoadConfigBuilder buildLoadAdConfig_2();

    FullScreenAd.ShowConfigBuilder buildShowAdConfig_2();
}
