/*
 * Checks which store page AppRateUsUtils.goMarket opens and that ApkAssetHelper.readAsset returns
 * an asset's bytes. Each test launches OverseasMainActivity, which goMarket reaches through
 * UnityPlayer.currentActivity. The store route is steered by writing UMENG_CHANNEL meta-data and
 * by registering fake store activities that each accept one URI scheme. The outcome is then read
 * back as the next intent the activity started.
 */
package com.unity3d.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.unity3d.player.OverseasMainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UnityCommonTest {
    /**
     * Must equal the application's package name, because channel edits this package's info and
     * every expected store URI ends with it.
     */
    private static final String PACKAGE = "com.dordeza.pocketlifeworld";
    private static final String MARKET = "market://details?id=" + PACKAGE;

    private OverseasMainActivity activity;
    private ShadowPackageManager packages;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(OverseasMainActivity.class).setup().get();
        // With activity checking on, an intent that no registered activity resolves throws
        // ActivityNotFoundException instead of being recorded, so the installed stores decide what
        // goMarket can open.
        shadowOf(activity.getApplication()).checkActivities(true);
        packages = shadowOf(activity.getPackageManager());
    }

    @Test
    public void goMarketOnOppoTriesHeytapCommentPageThenEachStore() {
        channel("oppo");
        install("com.oppo.market", "market");
        AppRateUsUtils.goMarket();
        assertStarted(MARKET, "com.oppo.market");

        // The heytap store, which handles oaps, changes the result although the oppo store is
        // still installed, so the comment page is tried before the plain market link.
        install("com.heytap.market", "oaps");
        AppRateUsUtils.goMarket();
        assertStarted("oaps://mk/developer/comment?pkg=" + PACKAGE, "com.heytap.market");
    }

    @Test
    public void goMarketOnVivoTriesItsStoreThenAnyStore() {
        channel("vivo");
        install("com.android.vending", "market");
        AppRateUsUtils.goMarket();
        assertStarted(MARKET, null);

        install("com.bbk.appstore", "market");
        AppRateUsUtils.goMarket();
        assertStarted(MARKET + "&th_name=need_comment", "com.bbk.appstore");
    }

    @Test
    public void goMarketWithoutChannelOpensAnyStoreAndNothingWithoutStoreOrActivity() {
        AppRateUsUtils.goMarket();
        // No store is installed, so nothing is recorded, and goMarket returns without throwing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        install("com.android.vending", "market");
        AppRateUsUtils.goMarket();
        assertStarted(MARKET, null);

        UnityPlayer.currentActivity = null;
        AppRateUsUtils.goMarket();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void readAssetReturnsItsBytes() throws Exception {
        // The path is relative, so the file is found only when the tests run from the project
        // directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/admob_banner_close.png")),
                ApkAssetHelper.readAsset(activity.getAssets(), "admob_banner_close.png"));
    }

    private void channel(String name) {
        Bundle metaData = new Bundle();
        metaData.putString("UMENG_CHANNEL", name);
        // Replaces the whole meta-data bundle, so only this channel is left after each call.
        packages.getInternalMutablePackageInfo(PACKAGE).applicationInfo.metaData = metaData;
    }

    /**
     * Registers an activity named storePackage + ".Store" that takes VIEW for any URI of the
     * scheme; CATEGORY_DEFAULT is needed because startActivity matches implicit intents only
     * against filters that carry it.
     */
    private void install(String storePackage, String scheme) {
        ComponentName store = new ComponentName(storePackage, storePackage + ".Store");
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(store, filter);
    }

    /**
     * Pops the oldest started intent; a null storePackage means the intent was not bound to a
     * store.
     */
    private void assertStarted(String uri, String storePackage) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(uri, intent.getDataString());
        assertEquals(storePackage, intent.getPackage());
    }
}
