// Stand-in for the Pangle ad SDK's interstitial ad, whose ad servers can't be reached from this
// build's host: every load returns at once and later, on the main thread, reports its failure to
// the listener, so no ad object is ever made.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class PAGInterstitialAd {
    /** Error code reported when there is no ad to load. */
    public static final int ERROR_NO_FILL = 20001;

    public static void loadAd(String placementId, PAGInterstitialRequest request,
                              PAGInterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(ERROR_NO_FILL, "No ad to load for placement " + placementId));
    }

    public abstract void setAdInteractionListener(PAGInterstitialAdInteractionListener listener);

    public abstract void show(Activity activity);
}
