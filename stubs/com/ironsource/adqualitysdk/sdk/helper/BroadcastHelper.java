// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** Registers receivers on the application's context, so that they outlive any one screen. */
final class BroadcastHelper {
    private BroadcastHelper() {
    }

    static Context from(Context context) {
        return context.getApplicationContext();
    }

    static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter);
    }

    static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
