/* Stand-in for the Audience Network banner sizes (ad services are not rebuilt here). */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
