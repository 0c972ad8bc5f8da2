// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

import com.ironsource.adqualitysdk.sdk.i.ThreadHelper;

final class TaskRunner {
    private TaskRunner() {
    }

    /** Runs the task on the main thread, later. */
    static void post(Runnable task) {
        ThreadHelper.postToMainThread(task);
    }
}
