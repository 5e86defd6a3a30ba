/* Stand-in for the Audience Network interstitial listener (ad services are not rebuilt here). */
package com.facebook.ads;

public interface v extends i {

    /** The interstitial was shown. */
    void c(a_2 ad);

    /** The interstitial was dismissed. */
    void d(a_2 ad);
}
