/*
 * Stand-in for the AdMob interstitial (ad services are not rebuilt here). No ad server can be
 * reached, so every load fails: the failure is posted to the main thread and reaches the listener
 * set by then. Nothing is ever loaded, and show does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The unit id is ignored here; real AdMob throws on loadAd without one.
     */
    public void loadAd(AdRequest request) {
        mainThread.post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
