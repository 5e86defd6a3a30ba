/* Stand-in for an Audience Network ad error (ad services are not rebuilt here). */
package com.facebook.ads;

public class AdError {
}
