package com.zaldafen.coresdk.adsbridge;

/**
 * The special listener make bridge, We provide some unified interface
 * And then, actually, we should implement these interface when we add ad sdk in app
 */

public class AdListenerBridge {
    /**
     * Every callback is a no-op by default, so a subclass overrides only the events it needs.
     */
    public void onAdLoaded() {}
    public void onAdLoadFailed(String adUnitId, String error) {}
    public void onAdDisplayed() {}
    public void onAdDisplayFailed(String adUnitId, String error) {}
    public void onAdClicked() {}
    public void onAdHidden() {}

    // only for rewarded ad listener
    public void onUserRewarded() {}
    public void onRewardedVideoStarted() {}
    public void onRewardedVideoCompleted() {}
}
