// Stand-in for Google Mobile Ads, which no reachable registry serves: it keeps the app's ad calls
// compiling and running, and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * This does nothing, while the library's initialize starts the Mobile Ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
