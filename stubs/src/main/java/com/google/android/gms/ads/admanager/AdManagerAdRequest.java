// Stand-in for Google Mobile Ads (com.google.android.gms.ads.admanager), whose registry is not
// reachable here: an Ad Manager request, built with no targeting.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
