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

public class AdView extends FrameLayout implements Ad {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
        mainThread.post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
