// Stand-in for the IronSource SDK's banner size (see IronSource).
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(320, 50);

    final int width;
    final int height;
    boolean adaptive;
    ISContainerParams containerParams;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    /** The tallest adaptive banner, in dp, for a width in dp (-1: the screen's): 90 from 728 on. */
    public static int getMaximalAdaptiveHeight(int width) {
        return width >= 728 ? 90 : 50;
    }

    public void setContainerParams(ISContainerParams containerParams) {
        this.containerParams = containerParams;
    }
}
