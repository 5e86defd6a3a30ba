/* Stand-in for an Audience Network ad, as its listeners receive it (ad services are not rebuilt here). */
package com.facebook.ads;

public interface Ad {
}
