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

import java.lang.reflect.Method;

public class z {

    private static int $10;
    private static int $11 = 1;
    private static int ﻐ = 1;
    private static int ｋ;
    private static Handler ﾒ;
    private static Handler ﾇ;
    private static int ﻛ;

    static {
        ﻐ();
        ﾇ = new Handler(Looper.getMainLooper());
        int i = ﻐ + 87;
        ﻛ = i % 128;
        int parity = i % 2;
    }

    // Posts args[0] to the main handler after the delay held in args[1].
    public static Object ﻛ(Object[] args, int token, int inverseToken, int timestamp) {
        ix task = (ix) args[0];
        long delayMillis = ((Number) args[1]).longValue();
        int i = ﻐ + 121;
        ﻛ = i % 128;
        int parity = i % 2;
        l_().postDelayed(task, delayMillis);
        int j = ﻛ + 7;
        ﻐ = j % 128;
        int parity2 = j % 2;
        return null;
    }

    public static Handler l_() {
        int i = ﻐ + 73;
        ﻛ = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return ﾇ;
    }

    // Runs the task right away on the main thread, otherwise posts it to the main handler.
    public static void ﾒ(ix task) {
        int i = ﻛ + 71;
        ﻐ = i % 128;
        if (i % 2 == 0) {
            ｋ();
            throw null;
        }
        if (!ｋ()) {
            ﾇ(task);
            int j = ﻐ + 33;
            ﻛ = j % 128;
            if (j % 2 != 0) {
                throw null;
            }
            return;
        }
        task.run();
    }

    public static void ﾇ(ix task) {
        int i = ﻛ + 51;
        ﻐ = i % 128;
        if (i % 2 == 0) {
            l_().post(task);
            ((Object) null).hashCode();
            throw null;
        }
        l_().post(task);
    }

    // Runs the task right away off the main thread, otherwise posts it to the worker handler.
    public static void ﻛ(ix task) {
        int i = ﻐ + 13;
        ﻛ = i % 128;
        if (i % 2 != 0) {
            ｋ();
            ((Object) null).hashCode();
            throw null;
        }
        if (!ｋ()) {
            task.run();
            int j = ﻛ + 93;
            ﻐ = j % 128;
            int parity = j % 2;
            return;
        }
        m_().post(task);
    }

    public static void ｋ(ix task) {
        int i = ﻛ + 119;
        ﻐ = i % 128;
        int parity = i % 2;
        m_().post(task);
        int j = ﻐ + 45;
        ﻛ = j % 128;
        if (j % 2 != 0) {
            throw null;
        }
    }

    public static void ｋ(ix task, long delayMillis) {
        int i = ﻐ + 123;
        ﻛ = i % 128;
        int parity = i % 2;
        m_().postDelayed(task, delayMillis);
        int j = ﻛ + 75;
        ﻐ = j % 128;
        if (j % 2 == 0) {
            throw null;
        }
    }

    // Lazily starts the background handler thread.
    public static Handler m_() {
        Handler handler;
        synchronized (z.class) {
            if (ﾒ == null) {
                int length = 9 - TextUtils.indexOf("", '0');
                int rotation = AndroidCharacter.getMirror('0') - 40;
                int offset = 154 - TextUtils.indexOf("", "", 0);
                Object[] result = new Object[1];
                a(length, true, "", rotation, offset, result);
                String name = ((String) result[0]).intern();
                HandlerThread thread = new HandlerThread(name);
                thread.start();
                Looper looper = thread.getLooper();
                ﾒ = new Handler(looper);
            }
            handler = ﾒ;
        }
        return handler;
    }

    // Whether the current thread is the main thread.
    private static boolean ｋ() {
        int i = ﻛ + 105;
        ﻐ = i % 128;
        if (i % 2 == 0) {
            Looper.myLooper();
            Looper.getMainLooper();
            throw null;
        }
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (looper != mainLooper) {
            int j = ﻐ + 85;
            ﻛ = j % 128;
            if (j % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return false;
        }
        return true;
    }

    // Decodes an obfuscated string into result[0].
    private static void a(int length, boolean reverse, String input, int rotation, int offset, Object[] result) {
        try {
            int i = $10 + 57;
            $11 = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            char[] source = input != null ? input.toCharArray() : null;
            q state = new q();
            char[] chars = new char[length];
            state.ﻐ = 0;
            Throwable failure;
            decode:
            while (true) {
                if (state.ﻐ >= length) {
                    if (rotation > 0) {
                        state.ﾇ = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - state.ﾇ, state.ﾇ);
                        System.arraycopy(copy, state.ﾇ, chars, 0, length - state.ﾇ);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        state.ﻐ = 0;
                        while (state.ﻐ < length) {
                            reversed[state.ﻐ] = chars[length - state.ﻐ - 1];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = e.乁.get(-67213287);
                                if (method == null) {
                                    method = ((Class<?>) e.ﻐ(ViewConfiguration.getMaximumDrawingCacheSize() >> 24,
                                            (char) (48 - AndroidCharacter.getMirror('0')),
                                            41 - View.MeasureSpec.getSize(0)))
                                            .getMethod("", Object.class, Object.class);
                                    e.乁.put(-67213287, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decode;
                            }
                            int j = $10 + 57;
                            $11 = j % 128;
                            int parity = j % 2;
                        }
                        chars = reversed;
                    }
                    result[0] = new String(chars);
                    return;
                }
                int j = $11 + 77;
                $10 = j % 128;
                int parity = j % 2;
                state.ﻛ = source[state.ﻐ];
                chars[state.ﻐ] = (char) (offset + state.ﻛ);
                int index = state.ﻐ;
                char current = chars[index];
                int key = ｋ;
                char decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = key;
                    args[0] = (int) current;
                    Object method = e.乁.get(1402987162);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class<?>) e.ﻐ(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1), (KeyEvent.getMaxKeyCode() >> 16) + 41))
                                .getMethod("", int.class, int.class);
                        e.乁.put(1402987162, method);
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
                    Object method = e.乁.get(-67213287);
                    if (method == null) {
                        method = ((Class<?>) e.ﻐ(android.os.Process.myPid() >> 22,
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 41)).getMethod("", Object.class, Object.class);
                        e.乁.put(-67213287, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void ﻐ() {
        ｋ = -388451176;
    }

    public static void ﾒ(ix task, long delayMillis) {
        ﻛ(new Object[]{task, Long.valueOf(delayMillis)}, 362364318, -362364318, (int) System.currentTimeMillis());
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
