// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial), whose registry is not
// reachable here, and an ad service is not rebuilt: loading succeeds on the main thread for a
// non-empty ad unit id and fails for an empty one; showing reports the ad shown and dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    /**
     * The activity is ignored and nothing opens; both callbacks run before show returns, while the
     * library reports dismissal only after the user closes the ad.
     */
    public void show(Activity activity) {
        mCallback.onAdShowedFullScreenContent();
        mCallback.onAdDismissedFullScreenContent();
    }
}
