// Stand-in for the ad SDK's size constants (an ad service, not rebuilt here).
package com.facebook.ads.internal;

public final class ps {
    /** no fixed size */
    public static final int a = -1;
}
