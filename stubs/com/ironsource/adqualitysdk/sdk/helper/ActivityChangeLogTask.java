// Stand-in for a part of the ad quality SDK that the committed helper files call (see README):
// the task that ActivityLifecycleListener posts once an activity it watches changes state.
package com.ironsource.adqualitysdk.sdk.helper;

import android.app.Activity;

final class ActivityChangeLogTask implements Runnable {
    private final String message;
    private final Activity activity;

    ActivityChangeLogTask(ActivityLifecycleListener listener, String message, Activity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        SdkLogger.debug(activity.getClass().getSimpleName(), message);
    }
}
