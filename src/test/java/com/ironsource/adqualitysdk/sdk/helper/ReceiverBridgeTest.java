/*
 * Checks under Robolectric the ReceiverBridge calls that take their arguments as one list. These
 * calls register and unregister a broadcast receiver, read both parts of a Pair, map a context to
 * its application context, and read the clock. Each test builds a real activity to act as the
 * context.
 */
package com.ironsource.adqualitysdk.sdk.helper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReceiverBridgeTest {
    private static final String ACTION = "com.veltetro.book.grade6.khmer.TEST";

    @Test
    public void registeredReceiverGetsBroadcastsUntilUnregistered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Intent> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };

        // The argument list is ordered context, receiver, filter, while unregistering takes only
        // context and receiver.
        ReceiverBridge.registerReceiver(Arrays.asList(activity, receiver, new IntentFilter(ACTION)));
        activity.sendBroadcast(new Intent(ACTION));
        // Broadcasts reach the receiver through the main looper, so the looper must be idled
        // before the count is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, received.size());

        ReceiverBridge.unregisterReceiver(Arrays.asList(activity, receiver));
        activity.sendBroadcast(new Intent(ACTION));
        shadowOf(getMainLooper()).idle();
        // The count stays at 1 because the second broadcast is sent after unregistering and is not
        // delivered.
        assertEquals(1, received.size());
    }

    @Test
    public void answersPairPartsContextKeyAndTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> pair = Arrays.asList(Pair.create("page", 7));

        assertEquals("page", ReceiverBridge.getPairFirst(pair));
        assertEquals(7, ReceiverBridge.getPairSecond(pair));
        // assertSame requires the activity's very application context object, not merely an equal
        // one.
        assertSame(activity.getApplicationContext(), ReceiverBridge.getContextKey(Arrays.asList(activity)));
        long before = System.currentTimeMillis();
        long now = ReceiverBridge.getCurrentTime();
        // The bridge's time must fall between two System.currentTimeMillis readings taken just
        // before and just after the call.
        assertTrue(before <= now && now <= System.currentTimeMillis());
    }
}
