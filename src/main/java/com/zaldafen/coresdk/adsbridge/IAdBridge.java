package com.zaldafen.coresdk.adsbridge;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.unity3d.player.UnityPlayer;

/**
 * The special ad bridge make bridge, We provide some unified interface
 * And then, actually, we should implement these interface when we add ad sdk in app
 */

public abstract class IAdBridge {
    protected long mLastLoadTime = 0;
    protected Activity mActivity;
    protected String mAdUnitId;
    protected AdListenerBridge mListener = new AdListenerBridge();

    protected static final long AD_SPACE_TIME = 4 * 1000;      // 预初始化广告加载标准间隔

    public abstract boolean isLoaded();

    public abstract void show();

    public abstract void loadAd(String adUnitId) ;

    /**
     * 检测是否需要进行预加载
     */
    public abstract void checkIsRequirePrepareLoad();

    /**
     * The activity given, or else Unity's current one.
     */
    protected Activity getActivity() {
        return mActivity != null ? mActivity : UnityPlayer.currentActivity;
    }

    /**
     * Passes a full-screen ad's events on to the listener.
     */
    protected FullScreenContentCallback newContentCallback() {
        return new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                mListener.onAdDisplayed();
            }

            @Override
            public void onAdClicked() {
                mListener.onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mListener.onAdHidden();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mListener.onAdDisplayFailed(mAdUnitId, adError.getMessage());
            }
        };
    }
}
