// Stand-in for the ad SDK's client token holder (an ad service, not rebuilt here).
package com.facebook.ads.internal;

public class an {
    private final String token;

    public an(String token) {
        this.token = token;
    }

    public String a() {
        return token;
    }
}
