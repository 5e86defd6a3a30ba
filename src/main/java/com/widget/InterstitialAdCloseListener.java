/*
 * Receives the AdMob interstitial load started by InterstitialAdListener.onError: on success it
 * shows the ad and finishes AboutActivity, and on failure it just finishes.
 */
package com.widget;

import com.google.android.gms.ads.AdListener;

class InterstitialAdCloseListener extends AdListener {

    final InterstitialAdListener listener;
    InterstitialAdCloseListener(InterstitialAdListener l){
        listener = l;
    }

    @Override
    public void onAdLoaded() {

        listener.activity.adMobInterstitialAd.show();
        listener.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        listener.activity.finish();
    }
}
