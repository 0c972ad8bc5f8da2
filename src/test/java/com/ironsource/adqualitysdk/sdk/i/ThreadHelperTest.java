/*
 * Checks ThreadHelper's main-thread helpers under Robolectric. The test thread is the main thread,
 * and the main looper advances only when a test idles it, so delays can be stepped exactly.
 */
package com.ironsource.adqualitysdk.sdk.i;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThreadHelperTest {

    @Test
    public void taskGivenOnTheMainThreadRunsAtOnce() {
        AtomicInteger runs = new AtomicInteger();
        ThreadHelper.runOnMainThread(runs::incrementAndGet);
        // No idle has run at this point, so a count of 1 shows the task ran inside the call
        // itself.
        assertEquals(1, runs.get());
    }

    @Test
    public void delayedTaskRunsOnceItsDelayHasPassed() {
        AtomicInteger runs = new AtomicInteger();
        ThreadHelper.postToMainThread(runs::incrementAndGet, 1000);

        // idleFor advances the looper's clock: 999 ms stays short of the 1000 ms delay, and 1 ms
        // more reaches it exactly.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, runs.get());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
    }

    @Test
    public void mainHandlerIsTheMainThreads() {
        assertSame(getMainLooper(), ThreadHelper.getMainHandler().getLooper());
    }
}
