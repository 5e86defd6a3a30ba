/*
 * Listens to the Facebook interstitial loaded by AboutActivity.showInterstitialOrFinish and ends
 * that exit. Load and error both clear the pending flag so another attempt can start.
 */
package com.widget;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

class InterstitialAdListener  implements com.facebook.ads.InterstitialAdListener {

    final AboutActivity activity;
    InterstitialAdListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Shows the ad only if it reports loaded, and calls finish right after the show request
        // either way.
        activity.interstitialShowing = false;
        if (activity.facebookInterstitialAd != null) {
            if (activity.facebookInterstitialAd.isAdLoaded())
                activity.facebookInterstitialAd.show();
        }
        activity.finish();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Fall back to the AdMob interstitial when the Facebook one fails
        activity.interstitialShowing = false;
        if (activity.adMobInterstitialAd != null){
            // An AdMob ad already preloaded in onCreate is shown at once. Otherwise a new load
            // starts, and InterstitialAdCloseListener finishes the activity when it resolves.
            if (activity.adMobInterstitialAd.isLoaded()){
                activity.adMobInterstitialAd.show();
                activity.finish();
            }
            else {
                AdRequest adRequest = new AdRequest.Builder().build();
                activity.adMobInterstitialAd.loadAd(adRequest);
                activity.adMobInterstitialAd.setAdListener(new InterstitialAdCloseListener(this));
            }
        }
        else{
            activity.finish();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
