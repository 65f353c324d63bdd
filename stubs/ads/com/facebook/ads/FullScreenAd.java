// Stand-in for the Audience Network SDK (com.facebook.ads): the show-config type that the
// default-method helpers in com.facebook.ads.internal.api return.
package com.facebook.ads;

public interface FullScreenAd extends Ad {
    interface ShowConfigBuilder {
    }
}
