// Stand-in for a part of the ad quality SDK that the committed file ThreadHelper calls (see
// README). ThreadHelper hides its strings; this piece only lets it compile and decodes nothing.
package com.ironsource.adqualitysdk.sdk.i;

final class CipherState {
    int index;
    int rotation;
    char value;
}
