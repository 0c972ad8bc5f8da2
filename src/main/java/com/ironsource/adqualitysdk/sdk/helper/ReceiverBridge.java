/*
 * Exposes broadcast-receiver, Pair, VideoView and clock operations as static functions. Each takes
 * a positional argument list and returns an Object, reading arguments with getArgument by index
 * and expected class. Receiver registration and removal go through the object BroadcastHelper.from
 * builds for a context, and getContextKey returns that same kind of object. Actions with no result
 * return null, so every list-taking function shares the same Object-returning shape.
 */
package com.ironsource.adqualitysdk.sdk.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.VideoView;

import java.util.List;

public final class ReceiverBridge extends BridgeFunctions {
    /**
     * Set only by initKeys, which the static initializer calls.
     */
    private static long cipherKey;
    private static int flowSeed = 1;
    private static int flowState;

    static {
        // initKeys runs first so cipherKey is assigned before the rest of the class initializer
        // runs.
        initKeys();
        ViewConfiguration.getScrollBarSize();
        View.MeasureSpec.makeMeasureSpec(0, 0);
        TypedValue.complexToFraction(0, 0.0F, 0.0F);
        TextUtils.getOffsetAfter("", 0);
        ImageFormat.getBitsPerPixel(0);
        ViewConfiguration.getJumpTapTimeout();
        SystemClock.currentThreadTimeMillis();
        int next = flowSeed + 21;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    // Unregisters the receiver given as the second argument from the context given as the first.
    public static Object dispatch(Object[] args, int selector, int inverse, int time) {
        // Expects the argument list in args[0], with the context at index 0 and the receiver at
        // index 1.
        List<Object> list = (List<Object>) args[0];
        int next = flowSeed + 39;
        flowState = next % 128;
        Context context = getArgument(list, 0, Context.class);
        BroadcastReceiver receiver = getArgument(list, 1, BroadcastReceiver.class);
        // The helper is built from the context on each call instead of being kept in a field.
        BroadcastHelper.unregisterReceiver(BroadcastHelper.from(context), receiver);
        int after = flowSeed + 89;
        flowState = after % 128;
        return null;
    }

    public static Object getContextKey(List<Object> list) {
        int next = flowState + 23;
        flowSeed = next % 128;
        Object key = BroadcastHelper.from(getArgument(list, 0, Context.class));
        int after = flowState + 35;
        flowSeed = after % 128;
        if (after % 2 != 0) {
            return key;
        }
        int unused = 82 / 0;
        return key;
    }

    public static Object registerReceiver(List<Object> list) {
        int next = flowState + 55;
        flowSeed = next % 128;
        Context context = getArgument(list, 0, Context.class);
        BroadcastReceiver receiver = getArgument(list, 1, BroadcastReceiver.class);
        // Arguments are read in the order context, receiver, filter, at indices 0, 1 and 2.
        IntentFilter filter = getArgument(list, 2, IntentFilter.class);
        BroadcastHelper.registerReceiver(BroadcastHelper.from(context), receiver, filter);
        int after = flowState + 93;
        flowSeed = after % 128;
        return null;
    }

    public static Object getPairFirst(List<Object> list) {
        int next = flowState + 79;
        flowSeed = next % 128;
        // Reads the public first field of the Pair at index 0; getPairSecond does the same with
        // second.
        Object first = getArgument(list, 0, Pair.class).first;
        int after = flowSeed + 17;
        flowState = after % 128;
        if (after % 2 != 0) {
            int unused = 24 / 0;
        }
        return first;
    }

    public static Object getPairSecond(List<Object> list) {
        int next = flowState + 97;
        flowSeed = next % 128;
        Object second = getArgument(list, 0, Pair.class).second;
        int after = flowSeed + 59;
        flowState = after % 128;
        return second;
    }

    public static Object getMediaPlayer(List<Object> list) {
        int next = flowState + 21;
        flowSeed = next % 128;
        // The VideoView at index 0 is handed to VideoViewHelper, whose result is returned as is.
        MediaPlayer player = VideoViewHelper.getMediaPlayer(getArgument(list, 0, VideoView.class));
        int after = flowSeed + 79;
        flowState = after % 128;
        if (after % 2 == 0) {
            return player;
        }
        int unused = 13 / 0;
        return player;
    }

    public static long getCurrentTime() {
        int next = flowState + 65;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            TimeSource.now();
            throw null;
        }
        // Time comes from TimeSource.now rather than from the system clock directly.
        long time = TimeSource.now();
        int after = flowSeed + 63;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return time;
    }

    static void initKeys() {
        cipherKey = -4494460451598786242L;
    }

    public static Object unregisterReceiver(List<Object> list) {
        // The list is wrapped in a one-element array because dispatch reads its argument list from
        // args[0]; the three ints only fill dispatch's signature.
        return dispatch(new Object[]{list}, -538909951, 538909951, (int) System.currentTimeMillis());
    }
}
