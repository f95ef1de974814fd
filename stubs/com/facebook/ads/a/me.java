// Stand-in for the ad SDK's event listener type (an ad service, not rebuilt here).
package com.facebook.ads.a;

public interface me {
}
