package com.widget;

import com.facebook.ads.a_2;
import com.facebook.ads.v;
import com.google.android.gms.ads.d_2;

/**
 * Handles the Facebook interstitial; every path either shows an ad or finishes the activity.
 */
class InterstitialAdListener  implements v {

    final AboutActivity activity;
    InterstitialAdListener(AboutActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(a_2 ad) {

        // Clears the flag so a later exit attempt can start the flow again.
        activity.interstitialShowing = false;
        if (activity.facebookInterstitialAd != null) {
            if (activity.facebookInterstitialAd.b())
                activity.facebookInterstitialAd.c();
        }
        activity.finish();
    }

    @Override
    public void a(a_2 ad, com.facebook.ads.h error) {
        // Fall back to the AdMob interstitial when the Facebook one fails
        activity.interstitialShowing = false;
        if (activity.adMobInterstitialAd != null){
            // If the AdMob ad is already loaded it is shown and the activity finishes; otherwise
            // one is requested and the close listener finishes once it loads or fails.
            if (activity.adMobInterstitialAd.a()){
                activity.adMobInterstitialAd.b();
                activity.finish();
            }
            else {
                d_2 adRequest = new d_2().a();
                activity.adMobInterstitialAd.a(adRequest);
                activity.adMobInterstitialAd.a(new InterstitialAdCloseListener(this));
            }
        }
        else{
            activity.finish();
        }
    }

    @Override
    public void b(a_2 ad) {

    }

    @Override
    public void c(a_2 ad) {

    }

    @Override
    public void d(a_2 ad) {

    }
}
