/*
 * Calls UnityGameAdBridge and UnityGameEventBridge as the game would and checks what comes back to
 * it. Ad results are read from the lines that the stub UnityPlayer.UnitySendMessage logs under the
 * tag Unity. They appear only after assertSent runs the main looper, where the stub ads deliver
 * their load results. The logged event is read under the tag appads instead.
 */
package com.unity3d.inner.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.OverseasMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class UnityGameBridgeTest {
    @Before
    public void launch() {
        // setup takes the activity through create, start and resume before each bridge call.
        Robolectric.buildActivity(OverseasMainActivity.class).setup();
    }

    @Test
    public void rewardedAdLoadsAndShowsOnce() throws Exception {
        UnityGameAdBridge.LoadRewardVideo("Game", "");
        assertSent("Game.OnRewardedAdLoadFailed()");
        UnityGameAdBridge.LoadRewardVideo("Game", "reward");
        assertSent("Game.OnRewardedAdLoadOk(reward)");
        UnityGameAdBridge.showRewardVideo("Game", "reward");
        assertSent("Game.OnRewardedAdEarned(reward)", "Game.OnRewardedAdClose(reward)");
        // The first show used up the loaded ad, so a second show without a new load fails.
        UnityGameAdBridge.showRewardVideo("Game", "reward");
        assertSent("Game.OnRewardedAdShowFailed(reward)");
    }

    @Test
    public void interstitialAdLoadsAndShowsOnce() throws Exception {
        UnityGameAdBridge.loadInterAd("Game", "");
        assertSent("Game.OnInterstitialAdLoadFailed()");
        UnityGameAdBridge.loadInterAd("Game", "inter");
        assertSent("Game.OnInterstitialAdLoadOk(inter)");
        UnityGameAdBridge.showInterAd("Game", "inter");
        // Unlike the rewarded case, no earned message is expected, only the close.
        assertSent("Game.OnInterstitialAdClose(inter)");
        UnityGameAdBridge.showInterAd("Game", "inter");
        assertSent("Game.OnInterstitialAdShowFailed(inter)");
    }

    @Test
    public void eventWithoutEventClassIsLogged() {
        UnityGameEventBridge.onEventObject("level_up", "3");
        assertEquals(1, ShadowLog.getLogsForTag("appads").size());
        // The event name and its value are expected joined by a colon at the end of the line.
        assertTrue(ShadowLog.getLogsForTag("appads").get(0).msg.endsWith("level_up:3"));
    }

    /** Each message reaches Unity on a thread of its own, so they are awaited in any order. */
    private static void assertSent(String... messages) throws InterruptedException {
        // Runs the load callbacks that the stub ads posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls for up to 5 s (250 × 20 ms) until at least as many Unity lines have arrived as are
        // expected.
        for (int i = 0; i < 250 && ShadowLog.getLogsForTag("Unity").size() < messages.length; i++) {
            Thread.sleep(20);
        }
        // The extra wait gives an unexpected further message time to arrive and fail the
        // comparison.
        Thread.sleep(50);
        // A set ignores arrival order but also merges duplicates, so a message sent twice passes
        // as if it were sent once.
        Set<String> sent = new TreeSet<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            sent.add(item.msg.replace("UnitySendMessage ", ""));
        }
        assertEquals(new TreeSet<>(Arrays.asList(messages)), sent);
        // Clearing lets the next call count only the messages that it causes.
        ShadowLog.clear();
    }
}
