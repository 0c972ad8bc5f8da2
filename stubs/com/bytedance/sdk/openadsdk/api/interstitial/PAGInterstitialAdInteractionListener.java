// Stand-in for the Pangle ad SDK's interstitial interaction listener (see PAGInterstitialAd).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
