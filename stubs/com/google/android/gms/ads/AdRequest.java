/* Stand-in for an AdMob ad request (ad services are not rebuilt here): its Builder builds it. */
package com.google.android.gms.ads;

public class AdRequest {

    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
