// Stand-in for the ad SDK's signal collector (an ad service, not rebuilt here): keeps what each
// a(key, value, flag) records, and answers the SDK level and permission checks from the device.
package com.facebook.ads.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class tm {
    /** The device's SDK level. */
    public static final int c = Build.VERSION.SDK_INT;

    public final Map<String, Object> values = new HashMap<>();
    public final Map<String, Boolean> flags = new HashMap<>();

    public void a(String key, Object value, boolean flag) {
        values.put(key, value);
        flags.put(key, flag);
    }

    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
