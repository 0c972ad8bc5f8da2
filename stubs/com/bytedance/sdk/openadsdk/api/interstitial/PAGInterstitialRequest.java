// Stand-in for the Pangle ad SDK's interstitial request (see PAGInterstitialAd).
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
