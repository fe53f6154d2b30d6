// Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose registry is not reachable
// here, and an ad service is not rebuilt: a banner that measures to its AdSize, shows as a plain
// solid strip once loaded, and reports its impression on the main thread, held back while paused.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

public final class AdView extends ViewGroup {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mImpression = this::reportImpression;
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mAdListener;
    private boolean mPaused;
    private boolean mImpressionDue;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (TextUtils.isEmpty(mAdUnitId)) {
            Log.w("Ads", "Banner failed to load: no ad unit id");
            return;
        }
        // Unlike the library, nothing is requested and no load result is reported; a non-empty
        // unit id only queues the impression.
        mImpressionDue = true;
        mHandler.post(mImpression);
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
        if (mImpressionDue) {
            mHandler.post(mImpression);
        }
    }

    public void destroy() {
        mImpressionDue = false;
        mHandler.removeCallbacks(mImpression);
    }

    private void reportImpression() {
        if (mPaused || !mImpressionDue) {
            return;
        }
        mImpressionDue = false;
        setBackgroundColor(0xFF1565C0);
        if (mAdListener != null) {
            mAdListener.onAdImpression();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(dpToPx(mAdSize.getWidth()), widthMeasureSpec),
                resolveSize(dpToPx(mAdSize.getHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
