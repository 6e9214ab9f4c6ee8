// Stand-in for Google Mobile Ads, which no reachable registry serves: an empty ad request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            // This builds an empty request, while the library's builder also takes options such as
            // keywords.
            return new AdRequest();
        }
    }
}
