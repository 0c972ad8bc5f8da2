// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

import android.app.Activity;

interface ActivityStateListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
