package com.zaldafen.coresdk.adsbridge;

import android.app.Activity;

/**
 * 插屏广告桥接类
 * 注意：因为有一些广告需要在Activity中进行init，然后在另一个地方使用
 * 所以这里的使用姿势有所不同，需要先创建实例，然后在需要进行操作的地方创建IAdBridge空实例进行执行操作
 */

public class InterstitialAdBridge extends IAdBridge {

    /**
     * Constructor for the instance that does initialisation; the no-argument form gives an empty
     * instance for callers acting on an ad set up elsewhere.
     */
    public InterstitialAdBridge(Activity activity, String adUnitId, AdListenerBridge listener) {
        // 注意：需要在这里进行你的广告初始化
    }

    public InterstitialAdBridge() {

    }

    public void setActivity(Activity activity) {
        // pls implement the unified interface
    }

    public void setExtParam(Object extParam) {
        // pls implement the unified interface
    }

    public void setAdUnitId(String adUnitId) {
        // pls implement the unified interface
    }

    public void setAdListenerBridge(AdListenerBridge listener) {
        // pls implement the unified interface
    }

    /**
     * As written this reports loaded on every call, so a caller's not-loaded branch is never
     * taken.
     */
    public boolean isLoaded() {
        // pls implement the unified interface
        return true;
    }

    public void show() {
        // pls implement the unified interface
    }

    public void loadAd(String adUnitId) {
        // pls implement the unified interface
    }


    public void checkIsRequirePrepareLoad() {
        // pls implement the unified interface
    }

}
