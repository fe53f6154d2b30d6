/*
 * Exposes static entry points that Unity calls to load and show rewarded and interstitial ads, and
 * reports each ad event back to a named Unity game object. Each call builds a new bridge whose
 * listener maps ad events to Unity method names. Loaded ads are held statically by the bridge
 * classes, so a show call displays whatever an earlier load left. The callback string travels with
 * every message.
 */
package com.unity3d.inner.bridge;

import com.zaldafen.coresdk.adsbridge.AdListenerBridge;
import com.zaldafen.coresdk.adsbridge.InterstitialAdBridge;
import com.zaldafen.coresdk.adsbridge.RewardedAdBridge;

import java.lang.reflect.Method;

public class UnityGameAdBridge
{
	public static void LoadRewardVideo(final String gameObject, final String callback) {
		RewardedAdBridge ad = new RewardedAdBridge(null, null, new AdListenerBridge() {
			public void onAdLoaded() {
				sendMessage(gameObject, "OnRewardedAdLoadOk", callback);
			}

			public void onAdLoadFailed(String adUnitId, String error) {
				sendMessage(gameObject, "OnRewardedAdLoadFailed", callback);
			}
		});
		// The callback string is also passed to loadAd, so it doubles as the ad unit ID the load
		// requests.
		ad.loadAd(callback);
	}

	public static void showRewardVideo(final String gameObject, final String callback) {
		RewardedAdBridge ad = new RewardedAdBridge(null, null, new AdListenerBridge() {
			public void onUserRewarded() {
				sendMessage(gameObject, "OnRewardedAdEarned", callback);
			}

			public void onAdDisplayFailed(String adUnitId, String error) {
				sendMessage(gameObject, "OnRewardedAdShowFailed", callback);
			}

			public void onAdHidden() {
				sendMessage(gameObject, "OnRewardedAdClose", callback);
			}
		});
		// This listener only receives show-time events, since the content callback is bound to
		// this new bridge, not to the one that loaded the ad.
		ad.show();
	}

	private static void sendMessage(final String gameObject, final String methodName, final String callback) {
		// Each message goes out on a new thread; UnityPlayer.UnitySendMessage is reached by
		// reflection as a static call, and any failure is only printed.
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Class<?> classtype = Class.forName("com.unity3d.player.UnityPlayer");
					Method method = classtype.getMethod("UnitySendMessage", String.class, String.class, String.class);
					method.invoke(null, gameObject, methodName, callback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	public static void loadInterAd(final String gameObject, final String callback) { //插屏加载方法
		InterstitialAdBridge ad = new InterstitialAdBridge(null, null, new AdListenerBridge() {
			public void onAdLoaded() {
				sendMessage(gameObject, "OnInterstitialAdLoadOk", callback);
			}

			public void onAdLoadFailed(String adUnitId, String error) {
				sendMessage(gameObject, "OnInterstitialAdLoadFailed", callback);
			}

		});
		ad.loadAd(callback);
	}

	public static void showInterAd(final String gameObject, final String callback) { //插屏播放接口
		InterstitialAdBridge ad = new InterstitialAdBridge(null, null, new AdListenerBridge() {
			public void onAdDisplayFailed(String adUnitId, String error) {
				sendMessage(gameObject, "OnInterstitialAdShowFailed", callback);
			}

			public void onAdHidden() {
				sendMessage(gameObject, "OnInterstitialAdClose", callback);
			}
		});
		ad.show();
	}
}
