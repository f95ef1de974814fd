// Stand-in for the ad SDK's cache helper (an ad service, not rebuilt here): "caches" an ad's files
// by answering success when each has an address and a cache error otherwise; reads media sizes.
package a.a.b.b;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.internal.bd;
import com.facebook.ads.internal.bk;

import java.util.List;

public final class c_2 {
    public static void a(Context context, List<String> files, boolean loaderApk, bk.b callback) {
        for (String file : files) {
            if (TextUtils.isEmpty(file)) {
                callback.a(AdError.CACHE_ERROR);
                return;
            }
        }
        callback.a();
    }

    public static int a(bd.Media media) {
        return media.height;
    }

    public static int b(bd.Media media) {
        return media.width;
    }
}
