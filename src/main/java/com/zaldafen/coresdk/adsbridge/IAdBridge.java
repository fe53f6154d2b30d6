package com.zaldafen.coresdk.adsbridge;

/**
 * The special ad bridge make bridge, We provide some unified interface
 * And then, actually, we should implement these interface when we add ad sdk in app
 */

public abstract class IAdBridge {
    protected long mLastLoadTime = 0;

    /**
     * 4 * 1000 = 4000, which is four seconds when read in milliseconds.
     */
    protected static final long AD_SPACE_TIME = 4 * 1000;      // 预初始化广告加载标准间隔

    public abstract boolean isLoaded();

    public abstract void show();

    public abstract void loadAd(String adUnitId) ;

    /**
     * 检测是否需要进行预加载
     */
    public abstract void checkIsRequirePrepareLoad();
}
