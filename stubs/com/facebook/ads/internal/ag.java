// Stand-in for the ad SDK's base of a loaded ad (an ad service, not rebuilt here).
package com.facebook.ads.internal;

public abstract class ag {
    public abstract String getClientToken();

    public abstract void onDestroy();
}
