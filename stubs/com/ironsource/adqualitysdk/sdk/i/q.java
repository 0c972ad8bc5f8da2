// Stand-in for a part of the ad quality SDK that the committed file z calls (see README).
// z hides its strings; this piece only lets it compile and decodes nothing.
package com.ironsource.adqualitysdk.sdk.i;

final class q {
    int ﻐ;
    int ﾇ;
    char ﻛ;
}
