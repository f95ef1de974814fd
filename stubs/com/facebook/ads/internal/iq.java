// Stand-in for the ad SDK's ad-format types (an ad service, not rebuilt here).
package com.facebook.ads.internal;

public class iq {
    public interface a {
    }
}
