/*
 * Checks the layout that OverseasMainActivity builds around the game view and how ShowBannerAd and
 * HideBannerAd change it. The content root is a FrameLayout. Its child 0 is a column of top strip,
 * UnityPlayer and bottom strip, and its child 1 is the banner container, with the close button,
 * once one was asked for, ahead of the AdView. In these calls the third ShowBannerAd argument
 * shows the strip on the banner's side, the fifth asks for a close button and the sixth is its
 * delay in seconds. The delay counts from the ad's impression, which the stub AdView posts to the
 * main looper, so the tests idle the looper to advance it.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OverseasMainActivityTest {
    /**
     * Kept so that tests can pause, resume and destroy the activity after setup.
     */
    private ActivityController<OverseasMainActivity> controller;
    private OverseasMainActivity activity;
    private FrameLayout root;
    private LinearLayout decor;
    private LinearLayout container;
    private int px50;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(OverseasMainActivity.class).setup();
        activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // These casts tie the tests to the child order; reordering the layout makes every test
        // fail here.
        root = (FrameLayout) content.getChildAt(0);
        decor = (LinearLayout) root.getChildAt(0);
        container = (LinearLayout) root.getChildAt(1);
        // 50 dp in pixels, rounded; the strips and the banner container are all expected to have
        // this height.
        px50 = Math.round(50 * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void startWrapsGameViewBetweenHiddenStrips() {
        assertEquals(3, decor.getChildCount());
        assertTrue(decor.getChildAt(1) instanceof UnityPlayer);
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(View.GONE, decor.getChildAt(0).getVisibility());
        assertEquals(View.GONE, decor.getChildAt(2).getVisibility());
        assertEquals(px50, decor.getChildAt(0).getLayoutParams().height);
        assertEquals(px50, decor.getChildAt(2).getLayoutParams().height);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(px50, container.getLayoutParams().height);
    }

    @Test
    public void bottomBannerWithPlaceholderRevealsCloseButtonAfterDelay() {
        activity.ShowBannerAd("Game", "unit-a", true, "Bottom", true, 3);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity());
        assertEquals(View.GONE, decor.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, decor.getChildAt(2).getVisibility());
        Button close = (Button) container.getChildAt(0);
        assertTrue(container.getChildAt(1) instanceof AdView);

        // Running the queued impression starts the countdown; the button stays INVISIBLE, keeping
        // its space, until 3000 ms later.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void topBannerWithoutPlaceholderOrButton() {
        activity.ShowBannerAd("Game", "unit-a", false, "Top", false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Gravity.TOP, gravity());
        // With no strip, the top banner is expected to carry a left margin of 3 × px50, that is
        // 150 dp.
        assertEquals(3 * px50, ((FrameLayout.LayoutParams) container.getLayoutParams()).leftMargin);
        assertEquals(View.GONE, decor.getChildAt(0).getVisibility());
        assertEquals(View.GONE, decor.getChildAt(2).getVisibility());
        // No close button was asked for, so the container holds only the AdView.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void sameUnitReusesAdAndNewUnitReplacesIt() {
        activity.ShowBannerAd("Game", "unit-a", false, "Bottom", false, 0);
        View first = container.getChildAt(0);
        // The same unit id keeps the existing AdView; only the position and the strip change, so
        // the top strip now shows.
        activity.ShowBannerAd("Game", "unit-a", true, "Top", false, 0);
        assertSame(first, container.getChildAt(0));
        assertEquals(View.VISIBLE, decor.getChildAt(0).getVisibility());
        activity.ShowBannerAd("Game", "unit-b", false, "Top", false, 0);
        // Still one child, so the old AdView was removed rather than kept beside the new one.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void closeButtonHidesBannerAndTellsGame() {
        activity.ShowBannerAd("Game", "unit-a", true, "Bottom", true, 1);
        // Waits out the 1 s delay so that the button is visible when clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        container.getChildAt(0).performClick();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        assertEquals(View.GONE, decor.getChildAt(2).getVisibility());
        // Robolectric resets ShadowLog between tests, so the close message is the first Unity
        // line.
        assertEquals("UnitySendMessage Game.OnBannerAdClose(unit-a)",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void hiddenBannerShowsAgainWithCloseButtonAfterDelay() {
        activity.ShowBannerAd("Game", "unit-a", true, "Top", true, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View close = container.getChildAt(0);
        activity.HideBannerAd();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(View.GONE, decor.getChildAt(0).getVisibility());

        activity.ShowBannerAd("Game", "unit-a", true, "Top", true, 1);
        // Showing again hides the button and restarts its delay instead of leaving it visible.
        assertEquals(View.INVISIBLE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, close.getVisibility());
    }

    @Test
    public void repeatShowWithoutCloseButtonKeepsPendingRevealFromShowingIt() {
        activity.ShowBannerAd("Game", "unit-a", false, "Bottom", true, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View close = container.getChildAt(0);
        // This call asks for no button, so the reveal queued by the first call must not make it
        // visible when its 1 s is up.
        activity.ShowBannerAd("Game", "unit-a", false, "Bottom", false, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void pausedActivityHoldsImpressionUntilResumedAndDestroyDropsIt() {
        activity.ShowBannerAd("Game", "unit-a", false, "Bottom", true, 1);
        View close = container.getChildAt(0);
        controller.pause();
        // While paused, the stub AdView holds back its impression, so the countdown never starts,
        // however long the looper runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, close.getVisibility());
        controller.resume();
        // Resuming posts the held impression again; idling runs it, and only then does the 1 s
        // delay start.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, close.getVisibility());

        activity.ShowBannerAd("Game", "unit-b", false, "Bottom", false, 0);
        // The button from the earlier unit-a call stays as child 0, so the new AdView is child 1.
        AdView ad = (AdView) container.getChildAt(1);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Paused and then destroyed before the looper idles, the AdView never runs its impression,
        // so the stub never gives it its solid background.
        assertNull(ad.getBackground());
    }

    private int gravity() {
        return ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity;
    }
}
