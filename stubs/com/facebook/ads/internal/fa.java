// Stand-in for the ad SDK's load callback type (an ad service, not rebuilt here).
package com.facebook.ads.internal;

public interface fa {
    void a();

    void b();
}
