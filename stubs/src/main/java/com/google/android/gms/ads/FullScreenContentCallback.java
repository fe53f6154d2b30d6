// Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose registry is not reachable
// here: a full-screen ad's events while it is shown.
package com.google.android.gms.ads;

/**
 * The library's callback also has onAdImpression, which this stub lacks.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdClicked() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
