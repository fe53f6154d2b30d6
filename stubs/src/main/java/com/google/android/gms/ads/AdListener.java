// Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose registry is not reachable
// here: a banner's events.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The library's AdListener also reports loading, failure, clicks, opening and closing; only
     * impressions exist here.
     */
    public void onAdImpression() {}
}
