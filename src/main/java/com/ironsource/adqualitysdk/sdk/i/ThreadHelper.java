/*
 * Routes Runnables either to the main thread, through a Handler on the main Looper built in the
 * static block, or to one background HandlerThread that getWorkerHandler creates on first use. The
 * run-on methods ask isMainThread which Looper the caller is on, then run the task inline or post
 * it, while the post methods enqueue without checking the caller's thread. Delayed main-thread
 * posts go through dispatch, which unpacks the task and delay from an Object array. The worker
 * thread's name comes from decode, which reads cipherKey, so initKeys must run first, as the
 * static block ensures.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.helper.ReflectionCache;

import java.lang.reflect.Method;

public class ThreadHelper {

    private static int decodeState;
    private static int decodeSeed = 1;
    private static int flowSeed = 1;
    /**
     * Set by initKeys and passed as the second argument to the reflective per-character step in
     * decode.
     */
    private static int cipherKey;
    /**
     * Stays null until the first worker request, then is created once under the class lock in
     * getWorkerHandler.
     */
    private static Handler workerHandler;
    /**
     * Bound to the main Looper during class initialization, so it exists before any method can be
     * called.
     */
    private static Handler mainHandler;
    private static int flowState;

    static {
        // initKeys runs first so that cipherKey is set before any decode call.
        initKeys();
        mainHandler = new Handler(Looper.getMainLooper());
        int i = flowSeed + 87;
        flowState = i % 128;
    }

    // Posts args[0] to the main handler after the delay held in args[1].
    public static Object dispatch(Object[] args, int selector, int inverse, int time) {
        // The caller must put a Runnable at index 0 and a Number at index 1, or the casts fail
        // with ClassCastException.
        Runnable task = (Runnable) args[0];
        // Number.longValue accepts the boxed Long that postToMainThread(Runnable, long) packs, as
        // well as other numeric boxes.
        long delayMillis = ((Number) args[1]).longValue();
        int i = flowSeed + 121;
        flowState = i % 128;
        // Using getMainHandler puts delayed tasks on the same main Looper queue as
        // postToMainThread.
        getMainHandler().postDelayed(task, delayMillis);
        int j = flowState + 7;
        flowSeed = j % 128;
        return null;
    }

    /**
     * Returns the handler built in the static block, which the code shown here never reassigns.
     */
    public static Handler getMainHandler() {
        int i = flowSeed + 73;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return mainHandler;
    }

    // Runs the task right away on the main thread, otherwise posts it to the main handler.
    public static void runOnMainThread(Runnable task) {
        int i = flowState + 71;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            isMainThread();
            throw null;
        }
        // Off the main thread the task is only queued and runs later, so callers cannot rely on
        // its effects when this returns, while on the main thread it finishes before returning.
        if (!isMainThread()) {
            postToMainThread(task);
            int j = flowSeed + 33;
            flowState = j % 128;
            if (j % 2 != 0) {
                throw null;
            }
            return;
        }
        task.run();
    }

    public static void postToMainThread(Runnable task) {
        int i = flowState + 51;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            getMainHandler().post(task);
            throw null;
        }
        getMainHandler().post(task);
    }

    // Runs the task right away off the main thread, otherwise posts it to the worker handler.
    public static void runOnWorkerThread(Runnable task) {
        int i = flowSeed + 13;
        flowState = i % 128;
        if (i % 2 != 0) {
            isMainThread();
            throw null;
        }
        // A caller on any non-main thread runs the task inline on that thread, which need not be
        // the worker thread, and only main-thread callers are handed to the worker Looper.
        if (!isMainThread()) {
            task.run();
            int j = flowState + 93;
            flowSeed = j % 128;
            return;
        }
        getWorkerHandler().post(task);
    }

    public static void postToWorkerThread(Runnable task) {
        int i = flowState + 119;
        flowSeed = i % 128;
        getWorkerHandler().post(task);
        int j = flowSeed + 45;
        flowState = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    /**
     * As with Handler.postDelayed, the delay is counted on the uptime clock of the worker Looper.
     */
    public static void postToWorkerThread(Runnable task, long delayMillis) {
        int i = flowSeed + 123;
        flowState = i % 128;
        getWorkerHandler().postDelayed(task, delayMillis);
        int j = flowState + 75;
        flowSeed = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
    }

    // Lazily starts the background handler thread.
    public static Handler getWorkerHandler() {
        Handler handler;
        // The class lock makes creation happen once even when two threads ask at the same moment,
        // and without it two HandlerThreads could be started with one left unreferenced.
        synchronized (ThreadHelper.class) {
            if (workerHandler == null) {
                int length = 9 - TextUtils.indexOf("", '0');
                int rotation = AndroidCharacter.getMirror('0') - 40;
                int offset = 154 - TextUtils.indexOf("", "", 0);
                Object[] result = new Object[1];
                // decode writes its output into result[0] instead of returning it, and the string
                // is interned before it becomes the thread name.
                decode(length, true, "", rotation, offset, result);
                String name = ((String) result[0]).intern();
                HandlerThread thread = new HandlerThread(name);
                // start must come before getLooper, which blocks until the new thread has prepared
                // its Looper.
                thread.start();
                Looper looper = thread.getLooper();
                workerHandler = new Handler(looper);
            }
            handler = workerHandler;
        }
        return handler;
    }

    // Whether the current thread is the main thread.
    private static boolean isMainThread() {
        int i = flowState + 105;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            Looper.myLooper();
            Looper.getMainLooper();
            throw null;
        }
        // A reference comparison suffices because each thread has at most one Looper, and a thread
        // with none gets null and counts as not main.
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (looper != mainLooper) {
            int j = flowSeed + 85;
            flowState = j % 128;
            if (j % 2 != 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    // Decodes an obfuscated string into result[0].
    private static void decode(int length, boolean reverse, String input, int rotation, int offset, Object[] result) {
        try {
            int i = decodeState + 57;
            decodeSeed = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            // With a null input and a positive length, the first character read throws
            // NullPointerException, which is passed on through rethrow.
            char[] source = input != null ? input.toCharArray() : null;
            CipherState state = new CipherState();
            char[] chars = new char[length];
            state.index = 0;
            Throwable failure;
            decode:
            while (true) {
                // Each pass adds offset to one character, maps it through the method cached under
                // 1402987162 together with cipherKey, then hands state to the method cached under
                // -67213287. state.index is not incremented in this method, so progress depends on
                // that last call.
                if (state.index >= length) {
                    // Rotation moves the first rotation characters to the end: with length 5 and
                    // rotation 2, abcde becomes cdeab, and a rotation larger than length makes
                    // arraycopy throw.
                    if (rotation > 0) {
                        state.rotation = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - state.rotation, state.rotation);
                        System.arraycopy(copy, state.rotation, chars, 0, length - state.rotation);
                    }
                    // The reversed copy is filled from the end, again advanced only by the
                    // reflective call, and then replaces chars.
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.index = 0;
                        while (state.index < length) {
                            reversed[state.index] = chars[length - state.index - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Each reflected method is looked up once and cached in
                                // ReflectionCache.methods under a fixed key, so later calls skip
                                // resolveClass and getMethod.
                                Object method = ReflectionCache.methods.get(-67213287);
                                if (method == null) {
                                    method = ((Class<?>) ReflectionCache.resolveClass(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                            (char) (48 - AndroidCharacter.getMirror('0')),
                                            41 - View.MeasureSpec.getSize(0)))
                                            .getMethod("", Object.class, Object.class);
                                    ReflectionCache.methods.put(-67213287, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            int j = decodeState + 57;
                            decodeSeed = j % 128;
                        }
                        chars = reversed;
                    }
                    result[0] = new String(chars);
                    return;
                }
                int j = decodeSeed + 77;
                decodeState = j % 128;
                state.value = source[state.index];
                chars[state.index] = (char) (offset + state.value);
                int index = state.index;
                char current = chars[index];
                int key = cipherKey;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = ReflectionCache.methods.get(1402987162);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class<?>) ReflectionCache.resolveClass(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1), (KeyEvent.getMaxKeyCode() >> 16) + 41))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methods.put(1402987162, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                chars[index] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionCache.methods.get(-67213287);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.resolveClass(android.os.Process.myPid() >> 22,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 41)).getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-67213287, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
            }
            // Reached only through a break after a reflective call fails, and since
            // InvocationTargetException wraps the real error, its cause is thrown in preference to
            // the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // rethrow lets checked Throwables escape even though decode declares none.
            throw rethrow(thrown);
        }
    }

    static void initKeys() {
        cipherKey = -388451176;
    }

    public static void postToMainThread(Runnable task, long delayMillis) {
        // Packs the task and the boxed delay into the array layout that dispatch reads.
        dispatch(new Object[]{task, delayMillis}, 362364318, -362364318, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates unchanged, and the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
