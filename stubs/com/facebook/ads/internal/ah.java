// Stand-in for the ad SDK's ad listener type (an ad service, not rebuilt here).
package com.facebook.ads.internal;

public interface ah {
}
