// Stand-in for Google Mobile Ads (com.google.android.gms.ads), whose registry is not reachable
// here: a request for an ad; it carries no targeting.
package com.google.android.gms.ads;

/**
 * Built directly and empty here, while the library makes requests through AdRequest.Builder.
 */
public class AdRequest {
}
