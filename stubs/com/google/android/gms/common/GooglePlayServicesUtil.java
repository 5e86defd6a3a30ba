/*
 * Stand-in for the Play services availability check (not rebuilt here). It answers 0, available,
 * so that the app's own ad request path runs against the ad stand-ins.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
