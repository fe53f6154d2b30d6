// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial), whose registry is not
// reachable here: the outcome of an interstitial ad's load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
