// Stand-in for the Google Mobile Ads SDK's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }
}
