// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

import java.util.List;

/** Base of the bridges that take their arguments as a list. */
public class BridgeFunctions {
    protected static <T> T getArgument(List<Object> arguments, int index, Class<T> type) {
        return type.cast(arguments.get(index));
    }
}
