// Stand-in for the ad SDK's renderer (an ad service, not rebuilt here): records the addresses and
// sizes that it is handed, in order.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

public class fb {
    public final List<String> handed = new ArrayList<>();

    public void a(String url, int width, int height) {
        handed.add(url + " " + width + "x" + height);
    }

    public void a(String url) {
        handed.add(url);
    }
}
