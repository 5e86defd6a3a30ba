/* Stand-in for an AdMob ad request (ad services are not rebuilt here): a() builds it. */
package com.google.android.gms.ads;

public class d_2 {

    public d_2 a() {
        return this;
    }
}
