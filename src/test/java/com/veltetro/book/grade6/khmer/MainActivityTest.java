/*
 * Drives MainActivity under Robolectric and checks what its first screen shows, where its button
 * and text links lead, and how it reacts to update install states. Each test builds a fresh
 * activity. The state helper makes an InstallState carrying only a status, and findText searches
 * the content view for a TextView with given text, so snackbar views can be found without knowing
 * their ids.
 */
package com.veltetro.book.grade6.khmer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.veltetro.book.grade6.khmer.chapter.LessonTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstStartShowsItsViewsAndStoresTheLanguage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Button start = activity.findViewById(R.id.button);
        // The button's label comes from its hint, and its text is left empty.
        assertEquals("", start.getText().toString());
        assertEquals("Start", start.getHint().toString());
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.txt_4)).getText().toString());
        // The first start stores the language under this key in the private MySharedPref file.
        assertEquals("Cambodia", activity.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE)
                .getString("language", ""));
    }

    @Test
    public void startButtonOpensTheLessonListOnEveryStart() {
        // Shared preferences persist across activities within one test, so the second pass starts
        // with the language already stored and must still reach the lesson list.
        for (int start = 0; start < 2; start++) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.button).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent started by its own click.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(LessonTitle.class.getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void bookListAndPrivacyTextOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.booklist1).performClick();
        Intent books = shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.txt_4).performClick();
        // Each click's intent is read back before the next click, so books and privacy each hold
        // the intent of their own view.
        Intent privacy = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, books.getAction());
        assertEquals("https://books.example/2020/11/allbook.html", books.getDataString());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://books.example/2018/09/privacy-policy.html", privacy.getDataString());
    }

    @Test
    public void downloadedUpdateShowsTheReloadSnackbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.listener.onStateUpdate(state(InstallStatus.DOWNLOADED));
        // The listener's reaction is checked only after the main looper has run its queued work.
        shadowOf(getMainLooper()).idle();

        TextView message = findText(activity.findViewById(android.R.id.content), "App Update Almost Done");
        assertNotNull("Snackbar shown", message);
        // The message text must be drawn in white.
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        assertNotNull("Reload action", findText(activity.findViewById(android.R.id.content), "Reload"));
    }

    @Test
    public void otherInstallStatesShowNoSnackbar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.listener.onStateUpdate(state(InstallStatus.DOWNLOADING));
        shadowOf(getMainLooper()).idle();

        // While the update is still downloading, no view under the content view carries the
        // message text.
        assertNull(findText(activity.findViewById(android.R.id.content), "App Update Almost Done"));
    }

    /**
     * Only installStatus returns the given value; the other answers are zero or the app's package
     * name.
     */
    private static InstallState state(int status) {
        return new InstallState() {
            @Override public int installErrorCode() { return 0; }
            @Override public int installStatus() { return status; }
            @Override public long bytesDownloaded() { return 0; }
            @Override public long totalBytesToDownload() { return 0; }
            @Override public String packageName() { return "com.veltetro.book.grade6.khmer"; }
        };
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first TextView
     * whose text matches or null when none does. contentEquals compares the shown CharSequence
     * whether or not it is styled.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
