/*
 * Listens to the Facebook banner created in AboutActivity.initBannerAd. Only onError acts, by
 * making the hidden AdMob banner visible and loading it; successful loads and clicks change
 * nothing.
 */
package com.widget;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

class BannerAdListener implements com.facebook.ads.AdListener {

    final AboutActivity activity;
    BannerAdListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Fall back to the AdMob banner when the Facebook banner fails
        activity.bannerAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
