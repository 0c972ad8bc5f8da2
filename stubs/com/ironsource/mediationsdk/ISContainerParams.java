// Stand-in for the IronSource SDK's banner container size (see IronSource): no banner is
// drawn, so it keeps nothing.
package com.ironsource.mediationsdk;

public class ISContainerParams {
    public ISContainerParams(int width, int height) {
    }
}
