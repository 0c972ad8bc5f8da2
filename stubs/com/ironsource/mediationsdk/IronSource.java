// Stand-in for the IronSource mediation SDK, whose ad servers can't be reached from this build's
// host: it creates and attaches banners, but no ad ever loads; the key and metadata go
// nowhere.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.logger.IronSourceError;

public final class IronSource {
    /** Error code reported when a banner has no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 606;

    public enum AD_UNIT { BANNER }

    private IronSource() {
    }

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
    }

    public static void setMetaData(String key, String value) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /** With no ad server, every load ends in the listener's onAdLoadFailed. */
    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (banner.listener != null) {
            banner.listener.onAdLoadFailed(new IronSourceError(ERROR_CODE_NO_FILL,
                    "No ads to show for placement " + placementName));
        }
    }

    /** Takes the banner out of its container; null is allowed. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
