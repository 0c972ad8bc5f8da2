/*
 * Tests the lesson list screen under Robolectric: the number and order of its titles, that a tap
 * opens the linked chapter and moves the highlight, and that each linked screen is declared and
 * starts. The tap, title and rowColor helpers act on the row holder at a position, which exists
 * only for rows that have been laid out.
 */
package com.veltetro.book.grade6.khmer.chapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.book.grade6.khmer.R;
import com.veltetro.book.grade6.khmer.model.LessonTitleModels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LessonTitleTest {

    @Test
    public void showsTheTitlesInOrder() {
        LessonTitle activity = Robolectric.buildActivity(LessonTitle.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        shadowOf(getMainLooper()).idle();

        // Rows 1 and 9 begin with eight spaces and row 0 does not, so the leading spacing is part
        // of the compared text.
        assertEquals(68, list.getAdapter().getItemCount());
        assertEquals("មេរៀនទី១     អ្នកមានគុណ", title(list, 0));
        assertEquals("        ការប្រើវចនានុក្រម", title(list, 1));
        assertEquals("        ការសង្ខែបរឿង", title(list, 9));
    }

    @Test
    public void aTapOpensItsChapterAndOnlyTheLastTappedRowIsHighlighted() {
        LessonTitle activity = Robolectric.buildActivity(LessonTitle.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        shadowOf(getMainLooper()).idle();

        tap(list, 9);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Row 9 opens Chapter66 and row 2 opens Chapter3, so a row's position does not give its
        // chapter number.
        assertEquals(Chapter66.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getColor(R.color.background), rowColor(list, 9));
        assertEquals(activity.getColor(R.color.item), rowColor(list, 2));

        tap(list, 2);
        assertEquals(Chapter3.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the second tap only row 2 has the highlight colour, and row 9 is back to the item
        // colour.
        assertEquals(activity.getColor(R.color.background), rowColor(list, 2));
        assertEquals(activity.getColor(R.color.item), rowColor(list, 9));
    }

    @Test
    public void everyLinkedScreenIsDeclaredAndStarts() throws Exception {
        // The linked screens load page images, so Picasso is first set to serve generated ones.
        PageImages.serve(RuntimeEnvironment.getApplication());
        LessonTitle lessons = Robolectric.buildActivity(LessonTitle.class).setup().get();
        for (LessonTitleModels lesson : lessons.arrayList) {
            assertNotNull(lessons.getPackageManager()
                    .getActivityInfo(new ComponentName(lessons, lesson.getClazz()), 0));
            Activity screen = Robolectric.buildActivity(lesson.getClazz().asSubclass(Activity.class))
                    .setup().get();
            // The screen's simple name is used as the failure message when its rvMain list is
            // missing.
            assertNotNull(lesson.getClazz().getSimpleName(), screen.findViewById(R.id.rvMain));
        }
    }

    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.titleText)
                .performClick();
        // Idling lets any work the click posted run before the test reads its effects.
        shadowOf(getMainLooper()).idle();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.titleText)).getText().toString();
    }

    private static int rowColor(RecyclerView list, int position) {
        // The cast requires the row background to be a plain ColorDrawable.
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.linear).getBackground()).getColor();
    }
}
