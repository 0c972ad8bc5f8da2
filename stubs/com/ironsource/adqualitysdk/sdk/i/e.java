// Stand-in for a part of the ad quality SDK that the committed file z calls (see README):
// the same reflection cache as helper.ReflectionCache, under the names that z uses.
package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.helper.ReflectionCache;

import java.util.Map;

final class e {
    static final Map<Integer, Object> 乁 = ReflectionCache.methods;

    private e() {
    }

    static Object ﻐ(int first, char second, int third) {
        return ReflectionCache.resolveClass(first, second, third);
    }
}
