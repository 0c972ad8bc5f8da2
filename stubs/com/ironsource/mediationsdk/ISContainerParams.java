// Stand-in for the IronSource SDK's banner container size (see IronSource).
package com.ironsource.mediationsdk;

public class ISContainerParams {
    final int width;
    final int height;

    public ISContainerParams(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
