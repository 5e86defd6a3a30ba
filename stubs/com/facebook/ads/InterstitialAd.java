/*
 * Stand-in for the Audience Network interstitial (ad services are not rebuilt here). No ad server
 * can be reached, so every load fails: the failure is posted to the main thread and reaches the
 * listener set by then. Nothing is ever loaded, and show does nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        mainThread.post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
