// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
// Those files hide their strings; this piece only lets them compile and decodes nothing.
package com.ironsource.adqualitysdk.sdk.helper;

final class CharCipherState {
    int index;
    int offset;

    /** Hands the characters back unchanged. */
    static char[] transform(long key, char[] chars, int seed) {
        return chars.clone();
    }
}
