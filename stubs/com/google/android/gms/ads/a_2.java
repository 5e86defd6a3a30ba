/* Stand-in for the AdMob ad listener (ad services are not rebuilt here). */
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad has loaded. */
    public void a() {
    }

    /** The ad failed to load, with an error code. */
    public void a(int errorCode) {
    }
}
