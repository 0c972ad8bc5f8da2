/*
 * Prefixes a tag with a decoded label before passing debug messages to SdkLogger or errors to
 * ErrorReporter. The label comes from decode, which copies a seed and a table and then processes
 * each data char. For each char it calls four reflectively resolved helpers on a shared
 * StreamCipherState to pick table slots and update key chars, and XORs the result with three
 * static keys. initKeys sets those keys in the static initializer, before any logging call can
 * decode. Helper Method objects are cached in ReflectionCache.methods after their first lookup.
 */
package com.ironsource.adqualitysdk.sdk.helper;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

/**
 * Logging helper that prefixes tags before passing messages on to the logger or error reporter.
 */
public final class DebugLog {

    /**
     * Counters stepped modulo 128, so they stay in 0..127; their parity picks branches in the
     * logging and decode paths.
     */
    private static int decodeState;
    private static int decodeSeed = 1;
    /**
     * Static keys set by initKeys. decode XORs each with the same mask and mixes all three into
     * every output char, so changing one alters the whole result.
     */
    private static char charKey;
    private static long longKey;
    private static int intKey;
    private static int flowSeed = 1;
    private static int flowState;

    static {
        // Must run before any decode so the key fields hold their assigned values.
        initKeys();
        Color.red(0);
        SystemClock.elapsedRealtime();
        int next = flowSeed + 33;
        flowState = next % 128;
    }

    //methods
    /**
     * Logs the given message with debug level.
     *
     * @param tag Tag to include in the log.
     * @param message Message to print.
     */
    public static void logDebug(final String tag, final String message) {
        // Key char and table shift for the debug label; reportError uses its own pair, so the two
        // labels come from different parameters.
        char key = (char) (16725 - MotionEvent.axisFromString(""));
        int shift = Color.green(0);
        Object[] decoded = new Object[1];
        decode(key, "", "", shift, "", decoded);
        //log the given message with debug level
        SdkLogger.debug(((String) decoded[0]).intern() + tag, message);
        int next = flowState + 87;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Logs the given message with error level.
     *
     * @param tag Tag to include in the log.
     * @param message Message to print.
     * @param throwable Throwable to print along with.
     */
    public static void logError(final String tag, final String message,
                                final Throwable throwable) {
        int next = flowSeed + 31;
        flowState = next % 128;
        //log the error
        reportError(tag, message, throwable);
        int after = flowSeed + 5;
        flowState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Reports the given error message.
     *
     * @param tag Tag to include in the log.
     * @param message Message to print.
     * @param throwable Throwable to print along with.
     */
    private static void reportError(final String tag, final String message,
                                    final Throwable throwable) {
        char key = (char) (View.resolveSize(0, 0) + 23542);
        int shift = Color.blue(0);
        Object[] decoded = new Object[1];
        decode(key, "", "", shift, "", decoded);
        //log the error
        ErrorReporter.report(((String) decoded[0]).intern() + tag, message,
                Integer.toHexString(message.hashCode()), throwable, null, false);
        int next = flowState + 89;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes an obfuscated string and stores the result in the first slot of the given array.
     */
    private static void decode(char key, String table, String data, int shift, String seed,
                               Object[] result) {
        try {
            int next = decodeSeed + 33;
            decodeState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            // The null checks guard only the conversions; a null argument still throws
            // NullPointerException at the length reads below.
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] tableChars = table != null ? table.toCharArray() : null;
            StreamCipherState state = new StreamCipherState();
            int seedLength = seedChars.length;
            char[] keyChars = new char[seedLength];
            int tableLength = tableChars.length;
            char[] work = new char[tableLength];
            // Working copies keep the caller's strings unchanged, and each call starts from the
            // same seed and table.
            System.arraycopy(seedChars, 0, keyChars, 0, seedLength);
            System.arraycopy(tableChars, 0, work, 0, tableLength);
            // Only the first key char and the third table char take the caller's key and shift, so
            // both arrays must be long enough for these slots.
            keyChars[0] ^= key;
            work[2] += (char) shift;
            // The output has one char per data char, whatever the seed and table lengths.
            int length = dataChars.length;
            char[] output = new char[length];
            state.index = 0;
            Throwable failure;
            while (true) {
                if (state.index >= length) {
                    String decoded = new String(output);
                    int after = decodeSeed + 69;
                    decodeState = after % 128;
                    if (after % 2 != 0) {
                        throw null;
                    }
                    result[0] = decoded;
                    return;
                }
                int first;
                int second;
                try {
                    Object[] args = {state};
                    // The first helper returns the table index called first; the second returns
                    // the index called second, which is used for both key and table slots.
                    Object method = ReflectionCache.methods.get(-2099713118);
                    if (method == null) {
                        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
                        char pidChar = (char) (android.os.Process.myPid() >> 22);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(packedPositionType, pidChar,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 41))
                                .getMethod("", Object.class);
                        ReflectionCache.methods.put(-2099713118, method);
                    }
                    first = (Integer) ((Method) method).invoke(null, args);
                    Object[] secondArgs = {state};
                    Object secondMethod = ReflectionCache.methods.get(-1888362205);
                    if (secondMethod == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        secondMethod = ((Class) ReflectionCache.resolveClass(
                                complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1,
                                (char) Color.green(0), 41 - (ViewConfiguration.getEdgeSlop() >> 16)))
                                .getMethod("", Object.class);
                        ReflectionCache.methods.put(-1888362205, secondMethod);
                    }
                    second = (Integer) ((Method) secondMethod).invoke(null, secondArgs);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The key slot cycles through 0-3: at state.index 9, this reads keyChars[1].
                int mixed = keyChars[state.index % 4] * 32718;
                char tableChar = work[first];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) tableChar;
                    args[1] = mixed;
                    args[0] = state;
                    Object method = ReflectionCache.methods.get(1613970820);
                    if (method == null) {
                        int touchSlop = ViewConfiguration.getWindowTouchSlop() >> 8;
                        char metaChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass(touchSlop, metaChar,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 41))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methods.put(1613970820, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                int mixedSecond = keyChars[second] * 32718;
                // This reads work[first] again, not work[second]; the char returned from it is
                // then stored into work[second].
                char tableCharSecond = work[first];
                char charValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) tableCharSecond;
                    args[0] = mixedSecond;
                    Object method = ReflectionCache.methods.get(2005388625);
                    if (method == null) {
                        int argb = Color.argb(0, 0, 0, 0);
                        char mirrorChar = (char) (48 - AndroidCharacter.getMirror('0'));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.resolveClass(argb, mirrorChar,
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 40))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(2005388625, method);
                    }
                    charValue = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Updated slots feed later iterations: work[second] can later be read as
                // work[first], and keyChars[second] becomes this char's key.
                work[second] = charValue;
                keyChars[second] = state.value;
                // Each output char is the data char XORed with the new key char and with the three
                // static keys after unmasking; the order of the XORs does not change the result.
                output[state.index] = (char) (dataChars[state.index] ^ keyChars[second]
                        ^ (longKey ^ 0xed67e16f54af2f8L)
                        ^ (int) (intKey ^ 0xed67e16f54af2f8L) ^ (char) (charKey ^ 0xed67e16f54af2f8L));
                // The index advances only here, after the char is written; a failed helper call
                // breaks out before this.
                state.index++;
            }
            // Reflective calls wrap the real exception, so its cause is preferred when present.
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
     * Package-visible and callable again; each call sets the keys to the same constants.
     */
    static void initKeys() {
        intKey = -179637512;
        longKey = 1679689321634027469L;
        charKey = '\uf2f8';
    }

    /**
     * The unchecked cast lets any throwable leave without a throws clause, and the return type
     * lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
