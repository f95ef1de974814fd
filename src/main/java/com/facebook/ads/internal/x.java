/*
 * Holds per-instance load state and routes cache results back to a listener. Construction gives
 * each instance a random UUID in c and an AtomicBoolean d that starts false. a(Context, boolean,
 * bd) builds an a_2 that shares d and the listener f, then hands it, along with bb.a(target), to
 * a.a.b.b.c_2.a. a_2 sets d on success and forwards success or an AdError to the listener.
 */
package com.facebook.ads.internal;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class x extends ag {
    public ah f;
    public Context e;
    public String g;
    public String h;
    /**
     * Load flag shared with the a_2 created in a(Context, boolean, bd); only a_2.a() sets it to
     * true.
     */
    public final AtomicBoolean d;
    public a_2 n;
    public an j;
    public ai k;
    public String m;
    public String o;
    public final String c;
    public long i;
    public iq.a l;

    // Reports a cache error or hands the load result to the subclass.
    public abstract static class b_2 implements fa {
        public final WeakReference<x> a;
        public final WeakReference<ah> b;
        public final fb c;
        public final boolean e;
        public final AtomicBoolean d;

        public b_2(x preloader, ah listener, fb renderer, final AtomicBoolean loaded, boolean useErrorCallback, final com.facebook.ads.a.me eventListener) {
            // Both the ad and the listener are held weakly, so callbacks arriving after either has
            // been collected do nothing.
            this.a = new WeakReference<>(preloader);
            this.b = new WeakReference<>(listener);
            this.c = renderer;
            this.d = loaded;
            this.e = useErrorCallback;
        }

        @Override
        public void a() {
            a(true, this.a.get(), this.b.get());
        }

        public abstract void a(boolean success, x ad, ah listener);

        @Override
        public void b() {
            // When e is true, a failure goes straight to the listener as CACHE_ERROR; otherwise
            // the subclass's a(false, ...) decides what to do.
            if (this.b.get() != null && this.a.get() != null) {
                if (this.e) {
                    ((com.facebook.ads.a.t) this.b.get()).a(this.a.get(), AdError.CACHE_ERROR);
                } else {
                    a(false, this.a.get(), this.b.get());
                }
            }
        }
    }

    // Marks the ad as loaded and forwards the cache result to the listener.
    static class a_2 implements bk.b {
        public final AtomicBoolean c;
        public final WeakReference<ah> b;
        public final WeakReference<x> a;

        public a_2(x ad, ah listener, AtomicBoolean loaded) {
            this.a = new WeakReference<>(ad);
            this.b = new WeakReference<>(listener);
            this.c = loaded;
        }

        @Override
        public void a() {
            // The flag is set before the reference check, so success is recorded even if the
            // listener or ad is already gone.
            this.c.set(true);
            if (this.b.get() != null && this.a.get() != null) {
                ((com.facebook.ads.a.t) this.b.get()).a(this.a.get());
            }

        }

        @Override
        public void a(AdError error) {
            if (this.b.get() != null && this.a.get() != null) {
                ((com.facebook.ads.a.t) this.b.get()).a(this.a.get(), error);
            }

        }
    }

    public final void a(Context context, boolean loaderApk, bd target) {
        // Each call replaces any earlier callback kept in n.
        this.n = new a_2(this, this.f, this.d);
        a.a.b.b.c_2.a(context, bb.a(target), loaderApk, this.n);
    }

    public final void a(fb renderer, bd target, boolean useAltUrl) {
        renderer.a(target.e.b, ps.a, ps.a);
        // The alternate URL target.i.b is used only when useAltUrl is set and that URL is neither
        // null nor empty; otherwise target.i.a is used.
        renderer.a((useAltUrl && !TextUtils.isEmpty(target.i.b)) ? target.i.b : target.i.a);
        renderer.a(target.i.g, a.a.b.b.c_2.b(target.i), a.a.b.b.c_2.a(target.i));
        for (String urlTemplate : target.j.b()) {
            // Each template from target.j.b() is passed with -1 for both numeric arguments.
            renderer.a(urlTemplate, -1, -1);
        }

    }

    @Override
    public String getClientToken() {
        return j.a();
    }

    @Override
    public void onDestroy() {
        // Any exception raised while passing k is swallowed, so onDestroy returns normally either
        // way.
        if(k != null){
            try {
                b.r.a.b_2.a(e).a(k);
            } catch (Exception ignored) {

            }
        }
    }

    public static boolean a(bd target, boolean checkDisabled) {
        // Returns true when target.i.j exists and, if checkDisabled is set, its j flag is false.
        // For example, with checkDisabled false, any non-null target.i.j gives true.
        return target.i.j != null && (!checkDisabled || !target.i.j.j);
    }

    public x() {
        // A fresh random UUID string per instance, fixed for the instance's lifetime.
        this.c = UUID.randomUUID().toString();
        this.d = new AtomicBoolean();
    }
}
