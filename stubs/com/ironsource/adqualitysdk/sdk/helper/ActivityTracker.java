// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
// isWatched and notifyActivityChange are the entries that ActivityLifecycleListener calls.
package com.ironsource.adqualitysdk.sdk.helper;

import android.app.Activity;

import java.util.List;

final class ActivityTracker {
    /** Whether the activity's class is one of the given class names. */
    static boolean isWatched(Activity activity, List<String> classNames) {
        return classNames.contains(activity.getClass().getName());
    }

    /** Logs the change that the owner is told of for the given activities. */
    static void notifyActivityChange(ActivityTracker owner, String message, boolean resumed,
                                     boolean report, List<Activity> activities) {
        SdkLogger.debug("ActivityTracker", message + " " + activities);
    }
}
