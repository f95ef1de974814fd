// Stand-in for the local broadcast manager that the ad SDK bundles (an ad service, not rebuilt
// here): unregisters a receiver from the context.
package b.r.a;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class b_2 {
    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public void a(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
