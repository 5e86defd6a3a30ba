/*
 * Stand-in for the AdMob banner view (ad services are not rebuilt here). No ad server can be
 * reached, so a request loads nothing and the view shows only what its layout gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
