// Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose registry is not reachable
// here: why an ad could not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
