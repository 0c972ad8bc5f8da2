// Stand-in for the IronSource SDK's banner size (see IronSource): no banner is drawn, so the
// settings go nowhere.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    public void setAdaptive(boolean adaptive) {
    }

    /** The tallest adaptive banner, in dp, for a width in dp (-1: the screen's): 90 from 728 on. */
    public static int getMaximalAdaptiveHeight(int width) {
        return width >= 728 ? 90 : 50;
    }

    public void setContainerParams(ISContainerParams containerParams) {
    }
}
