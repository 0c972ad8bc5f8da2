// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
// Those files hide their strings; this piece only lets them compile and resolves nothing.
package com.ironsource.adqualitysdk.sdk.helper;

import java.util.HashMap;
import java.util.Map;

public final class ReflectionCache {
    /** Methods already looked up, by key. */
    public static final Map<Integer, Object> methods = new HashMap<>();

    private ReflectionCache() {
    }

    /** The hidden class table isn't part of this build. */
    public static Object resolveClass(int first, char second, int third) {
        throw new UnsupportedOperationException("the SDK's class table is not included");
    }
}
