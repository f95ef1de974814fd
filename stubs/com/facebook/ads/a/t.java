// Stand-in for the ad SDK's listener of an ad's load (an ad service, not rebuilt here).
package com.facebook.ads.a;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.ag;
import com.facebook.ads.internal.ah;

public interface t extends ah {
    void a(ag ad);

    void a(ag ad, AdError error);
}
