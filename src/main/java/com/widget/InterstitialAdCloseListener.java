package com.widget;

import com.google.android.gms.ads.a_2;

/**
 * Shows the AdMob interstitial as soon as it finishes loading, or finishes the activity if loading
 * fails.
 */
class InterstitialAdCloseListener extends a_2 {

    final InterstitialAdListener listener;
    InterstitialAdCloseListener(InterstitialAdListener l){
        listener = l;
    }

    @Override
    public void a() {

        listener.activity.adMobInterstitialAd.b();
        listener.activity.finish();
    }

    @Override
    public void a(int i) {

        listener.activity.finish();
    }
}
