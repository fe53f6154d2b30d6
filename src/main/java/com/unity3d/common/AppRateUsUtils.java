/*
 * Opens a store page for this app so the player can rate it, starting from Unity's current
 * activity. The channel read from the manifest metadata picks which store links and target
 * packages are tried first, each through openScheme, which reports whether an activity could be
 * started. The first success ends the chain, and a plain market link with no fixed package is the
 * last resort.
 */
package com.unity3d.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class AppRateUsUtils {
    private static final String TAG = "AppRateUsUtils";
    public static void goMarket(){
        Context context = UnityPlayer.currentActivity;
        // With no current activity there is nothing to launch from, so nothing happens.
        if (null == context){
            return;
        }
        String pkgName = context.getPackageName();
        String channel = getChannel(context);
        Log.i(TAG, "goMarket channel: " + channel + ", packageName: " + pkgName);
        if ("oppo".equalsIgnoreCase(channel)) {
            if(openScheme(context, "oaps://mk/developer/comment?pkg=" + pkgName, "com.heytap.market")){
                return;
            }
            if(openScheme(context, "market://details?id=" + pkgName, "com.heytap.market")){
                return;
            }
            if (openScheme(context, "market://details?id=" + pkgName, "com.oppo.market")){
                return;
            }
        }else if("vivo".equalsIgnoreCase(channel)){
            if (openScheme(context, "market://details?id=" + pkgName + "&th_name=need_comment", "com.bbk.appstore")){
                return;
            }
        }
        // Reached for every other channel, the empty one included, and when all channel-specific
        // attempts failed; any app that handles market links may answer.
        openScheme(context, "market://details?id=" + pkgName, null);
    }


    private static boolean openScheme(Context context, String scheme, String pkg) {
        try {
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
            // An activity can launch directly; a plain context needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(intent, 1001);
            }else{
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // True only means startActivity did not throw, for example no
            // ActivityNotFoundException for a missing handler or package.
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Failed to open scheme: " + scheme + " pkg: " + pkg);
        }
        return false;
    }

    private static String getChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (null != appInfo && null != appInfo.metaData){
                return appInfo.metaData.getString("UMENG_CHANNEL", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when the metadata, the key or the lookup is missing, so goMarket falls through to
        // the plain market link.
        return "";
    }
}
