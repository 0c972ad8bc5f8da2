// Stand-in for Meta's Audience Network ad SDK, whose ad servers can't be reached from this
// build's host: initialize does nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
