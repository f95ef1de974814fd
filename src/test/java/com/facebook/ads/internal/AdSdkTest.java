/*
 * Robolectric tests of ts and x, built against the classes under stubs for the SDK types they use.
 * ad() builds one bd with every address filled, and tests change single fields of it to pick a
 * branch. Listener, Callback and fb record what they are handed, so the assertions can read it
 * afterwards. Wi-Fi state and permissions are set up through shadows of the test application.
 */
package com.facebook.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.facebook.ads.AdError;
import com.facebook.ads.a.t;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void tsRecordsSystemAndNetworkSignalsWithPermission() {
        // Without these grants the same keys are expected to hold no_permission, as the next test
        // checks.
        shadowOf(context).grantPermissions("android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home"); // read back as "\"Home\"", as on a device
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifi);

        ts signals = new ts(context);
        // The maps are read only after a(); each key is expected in values with its value and in
        // flags with its flag.
        signals.a();
        assertEquals(System.getProperty("os.name"), signals.values.get("system_os_name"));
        assertTrue(signals.values.get("network_interfaces") instanceof JSONArray);
        assertTrue(signals.values.get("networks") instanceof JSONArray);
        assertEquals("OBTAINING_IPADDR", signals.values.get("wifi_state"));
        assertEquals("Home", signals.values.get("wifi_ssid"));
        assertTrue(signals.flags.get("wifi_ssid"));
    }

    @Test
    public void tsRecordsNoPermissionWithout() {
        ts signals = new ts(context);
        signals.a();
        for (String key : new String[]{"networks", "wifi_state", "wifi_ssid"}) {
            assertEquals("no_permission", signals.values.get(key));
            assertFalse(signals.flags.get(key));
        }
    }

    @Test
    public void xForwardsTheCacheResultToItsListener() {
        Listener listener = new Listener();
        x ad = new x();
        ad.f = listener;
        // Every address in ad() is non-empty, and c_2.a reports success when none of its files is
        // empty; the listener is expected to get this very ad, with d set.
        ad.a(context, false, ad());
        assertSame(ad, listener.loaded);
        assertTrue(ad.d.get());

        bd withoutImage = ad();
        // The image address is one of the three that bb.a returns, and c_2.a answers an empty one
        // with CACHE_ERROR.
        withoutImage.i.g = "";
        x failed = new x();
        failed.f = listener;
        failed.a(context, false, withoutImage);
        assertSame(AdError.CACHE_ERROR, listener.error);
        assertFalse(failed.d.get());
    }

    @Test
    public void xsLoadCallbackReportsACacheErrorOnlyWhenAsked() {
        Listener listener = new Listener();
        x ad = new x();
        // A one-element array lets Callback report back; its a() stores true when it is called
        // with success false.
        boolean[] reported = new boolean[1];
        // With the flag true, b() is expected to reach the listener's error callback with
        // CACHE_ERROR.
        new Callback(ad, listener, true, reported).b();
        assertSame(AdError.CACHE_ERROR, listener.error);
        // With the flag false, the test expects the overridden a() to be called with success false
        // instead.
        new Callback(ad, listener, false, reported).b();
        assertTrue(reported[0]);
    }

    @Test
    public void xHandsTheRendererTheAlternateUrlOnlyWhenAskedAndSet() {
        bd target = ad();
        // Four entries, in order: the markup with -1 for both sizes (ps.a's value), the alternate
        // media address, the image with the 320 by 50 size from ad(), and the tracker with -1
        // sizes.
        assertEquals(Arrays.asList("https://ad.example/markup -1x-1", "https://ad.example/alt.mp4",
                "https://ad.example/image.png 320x50", "https://ad.example/track -1x-1"), render(target, true));
        assertEquals("https://ad.example/video.mp4", render(target, false).get(1));
        target.i.b = "";
        // An empty alternate address falls back to the media's own address, even when the flag
        // asks for the alternate.
        assertEquals("https://ad.example/video.mp4", render(target, true).get(1));

        // Expected: false with no Feature, true with a Feature left on and the flag true, false
        // once it is turned off and the flag is true, and true when it is off and the flag is
        // false.
        assertFalse(x.a(target, false));
        target.i.j = new bd.Feature();
        assertTrue(x.a(target, true));
        target.i.j.j = true;
        assertFalse(x.a(target, true));
        assertTrue(x.a(target, false));
    }

    @Test
    public void xGivesItsTokenAndUnregistersItsReceiverOnDestroy() {
        x ad = new x();
        ad.j = new an("client-token");
        assertEquals("client-token", ad.getClientToken());

        ai receiver = new ai() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // Registered on the same context that is given to the ad as e, so the shadow can show
        // whether it is gone.
        context.registerReceiver(receiver, new IntentFilter("ad.example.EVENT"));
        ad.e = context;
        ad.k = receiver;
        ad.onDestroy();
        assertFalse(shadowOf(context).hasReceiverForIntent(new Intent("ad.example.EVENT")));
        // A second onDestroy, with the receiver already gone, must not throw.
        ad.onDestroy();
    }

    private static java.util.List<String> render(bd target, boolean useAltUrl) {
        // A fresh fb for each call, so handed holds only this call's addresses, in the order
        // given.
        fb renderer = new fb();
        new x().a(renderer, target, useAltUrl);
        return renderer.handed;
    }

    private static bd ad() {
        bd target = new bd();
        target.e.b = "https://ad.example/markup";
        target.i.a = "https://ad.example/video.mp4";
        target.i.b = "https://ad.example/alt.mp4";
        target.i.g = "https://ad.example/image.png";
        target.i.width = 320;
        target.i.height = 50;
        target.j.urls.add("https://ad.example/track");
        return target;
    }

    /**
     * Keeps the last loaded ad and the last error; the ad passed along with an error is dropped.
     */
    private static class Listener implements t {
        ag loaded;
        AdError error;

        @Override
        public void a(ag ad) {
            loaded = ad;
        }

        @Override
        public void a(ag ad, AdError error) {
            this.error = error;
        }
    }

    private static class Callback extends x.b_2 {
        final boolean[] reported;

        Callback(x ad, ah listener, boolean useErrorCallback, boolean[] reported) {
            super(ad, listener, new fb(), new AtomicBoolean(), useErrorCallback, null);
            this.reported = reported;
        }

        @Override
        public void a(boolean success, x ad, ah listener) {
            reported[0] = !success;
        }
    }
}
