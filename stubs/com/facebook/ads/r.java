/*
 * Stand-in for the Audience Network interstitial (ad services are not rebuilt here). No ad server
 * can be reached, so every load fails: the failure is posted to the main thread and reaches the
 * listener set by then. Nothing is ever loaded, and show does nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class r implements a_2 {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private v listener;

    public r(Context context, String placementId) {
    }

    /** Loads an ad. */
    public void a() {
        mainThread.post(() -> {
            if (listener != null) {
                listener.a(this, new h());
            }
        });
    }

    public void a(v listener) {
        this.listener = listener;
    }

    /** Whether an ad has loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
    }
}
