/*
 * Tests the chapter screens under Robolectric: the list of page images and its cache file, the
 * no-connection dialog, which network transports count as connected, and the banner and back
 * behaviour. Before each test, PageImages.serve makes Picasso produce a generated image for any
 * http(s) URL. online sets capabilities with one transport on the active network, and isOpen tells
 * whether the process still holds a descriptor for a file.
 */
package com.veltetro.book.grade6.khmer.chapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.veltetro.book.grade6.khmer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChapterScreenTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // This runs before each test so that every screen built here loads the generated images.
        PageImages.serve(context);
    }

    @Test
    public void listsEachPageAndCachesALoadedImage() throws Exception {
        online(NetworkCapabilities.TRANSPORT_WIFI);
        Chapter10 chapter = Robolectric.buildActivity(Chapter10.class).setup().get();
        RecyclerView pages = chapter.findViewById(R.id.rvMain);
        assertEquals(5, pages.getAdapter().getItemCount());

        // The first page's copy is expected under this name in the app's private data folder.
        File cached = new File(context.getDir("data", Context.MODE_PRIVATE), "26Bav.jpg");
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, and setup lays
        // out row 0.
        ImageView first = (ImageView) pages.findViewHolderForAdapterPosition(0).itemView;
        // Picasso loads on its own threads and hands results over in batches, after a delay.
        for (int wait = 0; wait < 100 && !(cached.length() > 0 && first.getDrawable() != null); wait++) {
            // A real sleep lets the worker threads finish, then idleFor advances the main looper's
            // clock so the delayed delivery runs. After 100 rounds the loop stops and the asserts
            // report whatever is missing.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("page image shown", first.getDrawable() instanceof BitmapDrawable);
        assertTrue("page image cached", cached.length() > 0);
        // The cache file must be closed once written; otherwise its descriptor still shows under
        // /proc/self/fd.
        assertFalse("cache file left open", isOpen(cached));
    }

    @Test
    public void offlineShowsNoConnectionDialogWhoseBackClosesTheScreen() {
        // A null active network info makes the device look offline before the screen starts.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        Chapter1 chapter = Robolectric.buildActivity(Chapter1.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Clicking the positive button finishes the screen once the main looper has run.
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void onlineShowsNoDialog() {
        online(NetworkCapabilities.TRANSPORT_CELLULAR);
        Robolectric.buildActivity(Chapter1.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyWifiOrCellularCountsAsConnected() {
        Chapter1 chapter = Robolectric.buildActivity(Chapter1.class).setup().get();

        online(NetworkCapabilities.TRANSPORT_WIFI);
        // The answer follows capabilities changed after setup, so each check reflects the
        // transport set just before it.
        assertTrue(chapter.isConnected(chapter));
        online(NetworkCapabilities.TRANSPORT_CELLULAR);
        assertTrue(chapter.isConnected(chapter));
        online(NetworkCapabilities.TRANSPORT_ETHERNET);
        assertFalse(chapter.isConnected(chapter));
        // Null capabilities on the active network, and then no active network info at all, must
        // both count as offline.
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), null);
        assertFalse(chapter.isConnected(chapter));
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertFalse(chapter.isConnected(chapter));
    }

    @Test
    public void showsTheBannerAndBackRemovesItAndCloses() {
        online(NetworkCapabilities.TRANSPORT_WIFI);
        Chapter1 chapter = Robolectric.buildActivity(Chapter1.class).setup().get();
        FrameLayout banner = chapter.findViewById(R.id.bannerId);
        // After setup, the banner frame holds exactly one child, which is the banner layout.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof IronSourceBannerLayout);

        chapter.onBackPressed();
        shadowOf(getMainLooper()).idle();

        // Back empties the frame and finishes the screen once the looper has run.
        assertEquals(0, banner.getChildCount());
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void backPressedAgainWhileTheAdLoadsStartsNoSecondLoad() {
        online(NetworkCapabilities.TRANSPORT_WIFI);
        Chapter66 chapter = Robolectric.buildActivity(Chapter66.class).setup().get();
        // Idling first runs all work posted during setup, so both back presses start from a
        // settled screen.
        shadowOf(getMainLooper()).idle();
        chapter.onBackPressed();
        chapter.onBackPressed();
        // runOneTask runs only the first queued main-thread task, and any other task stays queued
        // into the next screen's idle.
        shadowOf(getMainLooper()).runOneTask();
        assertTrue(chapter.isFinishing());

        // A second load's failure would reach the banner of the next screen and destroy it.
        Chapter67 next = Robolectric.buildActivity(Chapter67.class).setup().get();
        shadowOf(getMainLooper()).idle();
        FrameLayout banner = next.findViewById(R.id.bannerId);
        assertEquals(1, banner.getChildCount());
    }

    /**
     * Compares the file's canonical path with each link under /proc/self/fd, where each link names
     * what one open descriptor points to.
     */
    private static boolean isOpen(File file) throws IOException {
        Path path = file.getCanonicalFile().toPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).equals(path)) {
                    return true;
                }
            } catch (IOException gone) {
                // The descriptor closed while the folder was read.
            }
        }
        return false;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Builds capabilities holding only the given transport and sets them on the current active
     * network.
     */
    private void online(int transport) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), capabilities);
    }
}
