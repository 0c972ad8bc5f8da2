// Stand-in for a part of the ad quality SDK that the committed helper files call (see README):
// with no report server reachable, a report goes to the log.
package com.ironsource.adqualitysdk.sdk.helper;

import android.util.Log;

final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(String tag, String message, String key, Throwable throwable, Object extra,
                       boolean sendNow) {
        Log.e(tag, message + " [" + key + "]", throwable);
    }
}
