// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded), whose registry is not
// reachable here: the reward that a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType, unlike the library's RewardItem.
 */
public interface RewardItem {
}
