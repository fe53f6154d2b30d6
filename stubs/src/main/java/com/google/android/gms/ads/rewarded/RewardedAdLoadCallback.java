// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded), whose registry is not
// reachable here: the outcome of a rewarded ad's load.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
