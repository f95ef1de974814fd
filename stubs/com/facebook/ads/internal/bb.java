// Stand-in for the ad SDK's cache request builder (an ad service, not rebuilt here): the addresses
// of the files that an ad needs cached.
package com.facebook.ads.internal;

import java.util.Arrays;
import java.util.List;

public final class bb {
    public static List<String> a(bd ad) {
        return Arrays.asList(ad.e.b, ad.i.a, ad.i.g);
    }
}
