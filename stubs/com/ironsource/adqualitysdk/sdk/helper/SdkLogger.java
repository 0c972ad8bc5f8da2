// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

import android.util.Log;

final class SdkLogger {
    private SdkLogger() {
    }

    static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
