// Stand-in for a part of the ad quality SDK that the committed file z calls (see README):
// a task that z runs or posts.
package com.ironsource.adqualitysdk.sdk.i;

public interface ix extends Runnable {
}
