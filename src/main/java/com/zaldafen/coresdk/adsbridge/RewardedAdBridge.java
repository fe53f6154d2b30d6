/*
 * Loads and shows Google Mobile Ads rewarded ads, relaying their events to an AdListenerBridge. A
 * loaded ad sits in a class-wide field that show empties, so a new instance can show what another
 * one loaded; isLoaded and checkIsRequirePrepareLoad read the same field. Load and show run on the
 * UI thread of the given activity, or of Unity's current one.
 */
package com.zaldafen.coresdk.adsbridge;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * 激励广告桥接类
 * 注意：因为有一些广告需要在Activity中进行init，然后在另一个地方使用
 * 所以这里的使用姿势有所不同，需要先创建实例，然后在需要进行操作的地方创建IAdBridge空实例进行执行操作
 */

public class RewardedAdBridge extends IAdBridge{
    private Object mExtParam;

    // Unity builds a new bridge for each call, so the loaded ad is held by the class, and a later
    // bridge shows it.
    private static RewardedAd sRewardedAd;

    public RewardedAdBridge(Activity activity, String adUnitId, AdListenerBridge listener) {
        // 注意：需要在这里进行你的广告初始化
        mActivity = activity;
        mAdUnitId = adUnitId;
        mListener = listener;
    }

    public RewardedAdBridge() {

    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setExtParam(Object extParam) {
        mExtParam = extParam;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListenerBridge(AdListenerBridge listener) {
        mListener = listener;
    }

    public boolean isLoaded() {
        return sRewardedAd != null;
    }

    /**
     * Shows the held ad once; a later show needs a new load.
     */
    public void show() {
        final Activity activity = getActivity();
        activity.runOnUiThread(() -> {
            RewardedAd ad = sRewardedAd;
            if (ad == null) {
                mListener.onAdDisplayFailed(mAdUnitId, "No ad loaded");
                return;
            }
            // Cleared before showing, so each ad is shown at most once and a repeat show reports
            // "No ad loaded" until the next load.
            sRewardedAd = null;
            ad.setFullScreenContentCallback(newContentCallback());
            // The reward lambda and the content callback both use this instance's listener, so
            // reward and close events reach the show-time listener.
            ad.show(activity, rewardItem -> mListener.onUserRewarded());
        });
    }

    public void loadAd(String adUnitId) {
        mAdUnitId = adUnitId;
        // Stamped at request time, so a pending load also holds off checkIsRequirePrepareLoad for
        // 4 s.
        mLastLoadTime = System.currentTimeMillis();
        final Activity activity = getActivity();
        activity.runOnUiThread(() -> RewardedAd.load(activity, adUnitId,
                new AdManagerAdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        sRewardedAd = ad;
                        mListener.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mListener.onAdLoadFailed(adUnitId, loadAdError.getMessage());
                    }
                }));
    }

    public void checkIsRequirePrepareLoad() {
        // With no held ad, a check 5000 ms after the last load reloads with the stored unit ID; a
        // check at 3000 ms does nothing.
        if (!isLoaded() && System.currentTimeMillis() - mLastLoadTime > AD_SPACE_TIME) {
            loadAd(mAdUnitId);
        }
    }

}
