// Stand-in for the ad SDK's broadcast receiver of an ad (an ad service, not rebuilt here).
package com.facebook.ads.internal;

import android.content.BroadcastReceiver;

public abstract class ai extends BroadcastReceiver {
}
