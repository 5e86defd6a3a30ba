package com.widget;

import android.view.View;

import com.facebook.ads.a_2;
import com.google.android.gms.ads.d_2;

/**
 * Keeps the Facebook banner unless it fails, and then switches to the AdMob banner.
 */
class BannerAdListener implements com.facebook.ads.i {

    final AboutActivity activity;
    BannerAdListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {

    }

    @Override
    public void a(a_2 ad, com.facebook.ads.h error) {
        // Fall back to the AdMob banner when the Facebook banner fails
        activity.bannerAdView.setVisibility(View.VISIBLE);
        d_2 adRequest = new d_2().a();
        activity.bannerAdView.a(adRequest);
    }

    @Override
    public void b(a_2 ad) {

    }
}
