// Stand-in for Google's Mobile Ads SDK, whose ad servers can't be reached from this build's host:
// initialize does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
