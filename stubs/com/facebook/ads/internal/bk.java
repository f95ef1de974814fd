// Stand-in for the ad SDK's cache (an ad service, not rebuilt here): its callback type.
package com.facebook.ads.internal;

import com.facebook.ads.AdError;

public class bk {
    public interface b {
        void a();

        void a(AdError error);
    }
}
