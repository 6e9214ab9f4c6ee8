// Stand-in for Google Mobile Ads, which no reachable registry serves: it loads nothing and shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * This loads nothing, while the library's loadAd fetches an ad in the background.
     */
    public void loadAd(AdRequest request) {
    }
}
