/*
 * Stand-in for the Audience Network banner view (ad services are not rebuilt here). No ad server
 * can be reached, so every load fails: the failure is posted to the main thread and reaches the
 * listener set by then. It stays empty, so it takes no room where it is added.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class l extends FrameLayout implements a_2 {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private i listener;

    public l(Context context, String placementId, k size) {
        super(context);
    }

    /** Loads an ad. */
    public void a() {
        mainThread.post(() -> {
            if (listener != null) {
                listener.a(this, new h());
            }
        });
    }

    public void setAdListener(i listener) {
        this.listener = listener;
    }
}
