// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

final class TimeSource {
    private TimeSource() {
    }

    /** Wall-clock time in milliseconds. */
    static long now() {
        return System.currentTimeMillis();
    }
}
