/*
 * Sets up several ad SDKs and places one mediated banner into a container the caller supplies.
 * ShowBanner initialises IronSource for banners, Audience Network, Mobile Ads and Pangle, using
 * the config from buildNewConfig. It then passes mediation metadata, creates an adaptive banner,
 * adds it to the container and starts its load. The banner is kept in one static field, so
 * DestroyBanner acts on whichever banner the latest ShowBanner call created.
 */
package com.veltetro.book.grade6.khmer.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.ISContainerParams;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.veltetro.book.grade6.khmer.R;

public class BannerAds {
    /**
     * Shared by every caller and replaced by each ShowBanner call. DestroyBanner reads it, and it
     * is null until ShowBanner has run once.
     */
    public static IronSourceBannerLayout bannerLayout;
    /**
     * Builds the Pangle init config from the app id string resource and the launcher icon, with
     * debug logging switched on.
     */
    public static PAGConfig buildNewConfig(Context activityContext) {
        return new PAGConfig.Builder()
                .appId(activityContext.getString(R.string.pangle_id))

                .appIcon(R.mipmap.ic_launcher)

                .debugLog(true)

                .build();
    }

    public static void ShowBanner(Context activityContext, FrameLayout bannerId) {
        IronSource.init(activityContext, activityContext.getString(R.string.Ironsource_key), IronSource.AD_UNIT.BANNER);

        AudienceNetworkAds.initialize(activityContext);

        MobileAds.initialize(activityContext);

        // The three privacy settings are applied only after Pangle reports a successful init. A
        // failed init skips them and is otherwise ignored.
        PAGSdk.init(activityContext, buildNewConfig(activityContext), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {

                PAGConfig.setChildDirected(0);

                PAGConfig.setGDPRConsent(1);

                PAGConfig.setDoNotSell(0);
            }

            @Override
            public void fail(int code, String msg) {
            }
        });

        IronSource.setMetaData("AdMob_TFCD", "true");

        IronSource.setMetaData("AdMob_TFUA", "true");

        IronSource.setMetaData("AdMob_MaxContentRating" ,"MAX_AD_CONTENT_RATING_G");

        IronSource.setMetaData("Facebook_IS_CacheFlag" ,"IMAGE");

        IronSource.setMetaData("META_Mixed_Audience","true");

        IronSource.setMetaData("Pangle_COPPA","0");

        ISBannerSize size = ISBannerSize.BANNER;

        //To enable Smart Banners
        size.setAdaptive(true);

        int bannerWidth = -1;

        int bannerHeight = ISBannerSize.getMaximalAdaptiveHeight(bannerWidth);

        size.setContainerParams(new ISContainerParams(bannerWidth, bannerHeight));

        // The cast requires the context passed in to be an Activity; any other Context throws
        // ClassCastException here.
        bannerLayout = IronSource.createBanner((Activity) activityContext, size);

        bannerId.addView(bannerLayout);

        // The listener is attached before loadBanner so that load results reach it. Every callback
        // is empty.
        bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {

            @Override
            public void onAdLoaded(AdInfo adInfo) {}
            @Override
            public void onAdLoadFailed(IronSourceError ironSourceError) {}
            @Override
            public void onAdClicked(AdInfo adInfo) {}
            @Override
            public void onAdLeftApplication(AdInfo adInfo) {}
            @Override
            public void onAdScreenPresented(AdInfo adInfo) {}
            @Override
            public void onAdScreenDismissed(AdInfo adInfo) {}
        });
        IronSource.loadBanner(bannerLayout, "DefaultBanner");
    }

    public static void DestroyBanner() {
        IronSource.destroyBanner(bannerLayout);
    }
}
