// Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose registry is not reachable
// here: why an ad could not load or show.
package com.google.android.gms.ads;

/**
 * Carries only a message, while the library's AdError also has a code and a domain.
 */
public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
