// Stand-in for the IronSource SDK's description of a loaded ad (see IronSource); none ever loads.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
