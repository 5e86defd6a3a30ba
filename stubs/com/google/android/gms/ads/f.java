/*
 * Stand-in for the AdMob interstitial (ad services are not rebuilt here). No ad server can be
 * reached, so every load fails: the failure is posted to the main thread and reaches the listener
 * set by then. Nothing is ever loaded, and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class f {

    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private a_2 listener;

    public f(Context context) {
    }

    /** Ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d_2 request) {
        mainThread.post(() -> {
            if (listener != null) {
                listener.a(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    /** Whether an ad has loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad. */
    public void b() {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }
}
