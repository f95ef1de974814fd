// Stand-in for the ad SDK's ad data (an ad service, not rebuilt here): only the fields that the
// bundled classes read.
package com.facebook.ads.internal;

import java.util.ArrayList;
import java.util.List;

public class bd {
    public final Markup e = new Markup();
    public final Media i = new Media();
    public final Trackers j = new Trackers();

    public static class Markup {
        /** the markup's address */
        public String b;
    }

    public static class Media {
        /** the media's address, its alternate address and its image's address */
        public String a;
        public String b;
        public String g;
        public int width;
        public int height;
        public Feature j;
    }

    public static class Feature {
        /** turned off */
        public boolean j;
    }

    public static class Trackers {
        public final List<String> urls = new ArrayList<>();

        public List<String> b() {
            return urls;
        }
    }
}
