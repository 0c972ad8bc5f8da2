/*
 * Routes activity resume and pause callbacks into one matching step. Each callback first produces
 * a text label with the local decode routine. handleActivity then asks ActivityTracker whether the
 * activity is in the watch list. On a match, it notifies the owning tracker and queues an
 * ActivityChangeLogTask on TaskRunner with the same message. Decoding looks up its helper methods
 * by reflection and keeps them in ReflectionCache.methods for later calls. The static counters are
 * shared by all instances, stepped on each call, and their parity picks branches.
 */
package com.ironsource.adqualitysdk.sdk.helper;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Lifecycle listener used in order to notify our observers about several lifecycle changes.
 */
final class ActivityLifecycleListener implements ActivityStateListener {

    /**
     * This and the next three counters are stepped modulo 128, so they stay in 0..127. The decode
     * pair is touched only by decode and the flow pair only by the callbacks.
     */
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Base key: decode passes it XORed with a fixed mask to CharCipherState.transform, and
     * unmasked to each per-character reflective call.
     */
    private static long cipherKey = 51230941511446372L;

    /** Owner of this class. */
    final ActivityTracker owner;
    /** Entries each activity is checked against. */
    private List watchList;

    /**
     * Decodes an obfuscated string and stores the result in the first slot of the given array.
     */
    private static void decode(String encoded, int seed, Object[] result) {
        // The body turns the input into a char array, runs CharCipherState.transform over it, then
        // rewrites each char from index 4 onward. The first four chars serve only as a rolling
        // mask and are dropped, so a transformed array of n chars yields a string of n - 4 chars.
        try {
            Object source = encoded;
            // A null input skips the conversion, so the cast below yields a null array.
            if (encoded != null) {
                int next = decodeSeed + 109;
                decodeState = next % 128;
                source = encoded.toCharArray();
                int after = decodeSeed + 83;
                decodeState = after % 128;
            }
            char[] chars = (char[]) source;
            CharCipherState state = new CharCipherState();
            char[] decoded = CharCipherState.transform(cipherKey ^ 0xd9054af8bfb68abL, chars, seed);
            // Starts at 4 because indices 0-3 are the mask, read as decoded[index % 4].
            state.index = 4;
            Throwable failure;
            while (true) {
                if (state.index >= decoded.length) {
                    result[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }
                state.offset = state.index - 4;
                int position = state.index;
                // Example: at index 6, char 6 is XORed with char 2 (6 % 4). Mask chars are never
                // rewritten, since writes start at index 4.
                long mixed = decoded[state.index] ^ decoded[state.index % 4];
                long offset = state.offset;
                long key = cipherKey;
                char charValue;
                try {
                    Object[] args = new Object[3];
                    args[2] = key;
                    args[1] = offset;
                    args[0] = mixed;
                    // A cache miss resolves the class, looks up the method and stores it under
                    // this integer key, so later calls skip the lookup.
                    Object method = ReflectionCache.methods.get(-95847284);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(View.resolveSizeAndState(0, 0, 0),
                                (char) TextUtils.getTrimmedLength(""),
                                41 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                                .getMethod("", long.class, long.class, long.class);
                        ReflectionCache.methods.put(-95847284, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                decoded[position] = charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methods.get(-490860009);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass(ViewConfiguration.getEdgeSlop() >> 16,
                                (char) Color.green(0), TextUtils.getOffsetBefore("", 0) + 41))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-490860009, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Nothing else in the loop changes state.index, so this second call must move
                    // it forward for the loop to reach its exit.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Reflective invoke wraps what the target throws, so the cause is rethrown when
            // present, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Default constructor.
     *
     * @param owner Owner of this class.
     * @param watchList Entries each activity is checked against.
     */
    ActivityLifecycleListener(final ActivityTracker owner, final List watchList) {
        //initialize members
        this.owner = owner;
        this.watchList = watchList;
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        int next = flowSeed + 99;
        flowState = next % 128;
        int seed = 1 - TextUtils.indexOf("", "");
        Object[] decoded = new Object[1];
        decode("", seed, decoded);
        // Resume and pause differ only in the label decoded before handleActivity.
        handleActivity(((String) decoded[0]).intern(), activity, watchList);
        int after = flowState + 5;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            int unused = 41 / 0;
        }
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        int next = flowSeed + 53;
        flowState = next % 128;
        Object message;
        if (next % 2 != 0) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The seed is the sign (1, 0 or -1) of scroll friction minus 1.0, while the other
            // branch uses the sign of the friction itself. For example, a friction of 0.5 gives -1
            // here and 1 there.
            int seed = scrollFriction > 1.0F ? 1 : scrollFriction == 1.0F ? 0 : -1;
            Object[] decoded = new Object[1];
            decode("", seed, decoded);
            message = decoded[0];
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int seed = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            Object[] decoded = new Object[1];
            decode("", seed, decoded);
            message = decoded[0];
        }
        handleActivity(((String) message).intern(), activity, watchList);
    }

    /**
     * Checks the activity against the given entries and, on a match, notifies the owner.
     *
     * @param logMessage Text appended to the message passed to the owner.
     * @param activity Activity being checked.
     * @param classNames Entries the activity is checked against.
     */
    private void handleActivity(final String logMessage, final Activity activity,
                                final List<String> classNames) {
        int next = flowSeed + 119;
        flowState = next % 128;
        if (next % 2 != 0) {
            ActivityTracker.isWatched(activity, classNames);
            throw null;
        }
        // Only a watched activity leads to notification; otherwise the method just steps the
        // counters.
        if (ActivityTracker.isWatched(activity, classNames)) {
            int seed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
            Object[] decoded = new Object[1];
            decode("", seed, decoded);
            // The decoded prefix comes first, followed by the label passed in by the callback.
            final String message = ((String) decoded[0]).intern() + logMessage;
            // The owner is notified before the log task is queued, and both get the same message.
            // The activity is wrapped in a one-element immutable list.
            ActivityTracker.notifyActivityChange(owner, message, true, false,
                    Collections.singletonList(activity));
            // Logging is passed to TaskRunner.post as a separate task instead of running inline in
            // this callback.
            TaskRunner.post(new ActivityChangeLogTask(this, message, activity));
        }
        int after = flowSeed + 109;
        flowState = after % 128;
        if (after % 2 != 0) {
            int unused = 87 / 0;
        }
    }

    /**
     * Erasure makes the cast unchecked, so the original throwable, checked or not, propagates
     * without a throws clause. Returning RuntimeException lets callers write throw rethrow(...) so
     * the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
