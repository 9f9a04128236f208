/*
 * Checks the workout program screen opened from the catalog: the horizontal list and the radio row
 * select together. The name, the description page and the schedule or buy controls follow the
 * selected program's paid state. The paid state comes from IabHelper.setPurchased. A second test
 * opens a schedule and checks its seven day pages and the exercise screen launched from a row.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selrolor.sportlifes.billing.util.IabHelper;
import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.view.HorizontalListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Workout programs with paid ones locked, and the weekly schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    @After
    public void nothingBought() {
        IabHelper.setPurchased("training_on_force_disable", false);
    }

    private static ActivityListWorkout openPrograms(int sex) {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        Intent intent = CatalogTest.tapChild(menu, CatalogTest.openCatalog(menu), 2, sex);
        ActivityListWorkout programs = Robolectric.buildActivity(ActivityListWorkout.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return programs;
    }

    /** A finger's tap at x on the horizontal list. */
    private static void tap(HorizontalListView list, float x) {
        // Down and up share one down time and sit 50 ms apart at the same point, so the list sees
        // a tap rather than a drag; the idle runs any click work it posts.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        ShadowLooper.idleMainLooper();
    }

    private static int visibility(ActivityListWorkout programs, int id) {
        return programs.findViewById(id).getVisibility();
    }

    /**
     * Each adapter item is a list whose fourth entry is "true" only for the selected program.
     * Radio ids equal program indices. The title is the uppercased name and the web page holds the
     * description. A free program shows the schedule button; a paid one shows the buy button and
     * the premium label.
     */
    private static void assertSelected(ActivityListWorkout programs, int program, boolean free) {
        HorizontalListView list = (HorizontalListView) programs.findViewById(R.id.list_training);
        for (int i = 0; i < list.getCount(); i++) {
            assertEquals(String.valueOf(i == program), ((List<?>) list.getAdapter().getItem(i)).get(3));
        }
        assertEquals(program, ((RadioGroup) programs.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        String name = programs.getResources().getStringArray(R.array.workout_man_name)[program];
        assertEquals(name.toUpperCase(), ((TextView) programs.findViewById(R.id.workout_description_txt)).getText().toString());
        String description = programs.getResources().getStringArray(R.array.workout_man_description)[program];
        assertTrue(shadowOf((WebView) programs.findViewById(R.id.workout_items_webview)).getLastLoadDataWithBaseURL().data.contains(description));
        assertEquals(free ? View.VISIBLE : View.GONE, visibility(programs, R.id.list_workout_schedule_btn));
        assertEquals(free ? View.GONE : View.VISIBLE, visibility(programs, R.id.list_workout_buy_btn));
        assertEquals(free ? View.GONE : View.VISIBLE, visibility(programs, R.id.premium_txt));
    }

    @Test
    public void listAndRadioRowSelectTogetherAndPaidProgramsStayLockedUntilBought() {
        ActivityListWorkout programs = openPrograms(0);
        HorizontalListView list = (HorizontalListView) programs.findViewById(R.id.list_training);
        RadioGroup radios = (RadioGroup) programs.findViewById(R.id.radio_group);
        // Seven programs in both rows, and the first, which is free, starts selected.
        assertEquals(7, list.getCount());
        assertEquals(7, radios.getChildCount());
        assertSelected(programs, 0, true);

        View second = list.getChildAt(1);
        // Tapping the middle of the second child selects program 1, which is paid.
        tap(list, second.getLeft() + second.getWidth() / 2f);
        assertSelected(programs, 1, false);
        ((RadioButton) radios.getChildAt(2)).performClick();
        assertSelected(programs, 2, true);
        ShadowLooper.idleMainLooper();
        // After the scroll settles, the selected child's left edge sits at a quarter of the list
        // width, for example 100 on a 400 pixel list.
        assertEquals(list.getWidth() / 4, list.getChildAt(2).getLeft());
        ((RadioButton) radios.getChildAt(6)).performClick();
        ShadowLooper.idleMainLooper();
        // The last program cannot move to the quarter mark, so the list stops with its right edge
        // at the list's end.
        assertEquals(list.getWidth(), list.getChildAt(6).getRight());

        ((RadioButton) radios.getChildAt(1)).performClick();
        programs.findViewById(R.id.list_workout_buy_btn).performClick();
        assertSelected(programs, 1, false);

        programs = openPrograms(0);
        ((RadioButton) ((RadioGroup) programs.findViewById(R.id.radio_group)).getChildAt(1)).performClick();
        assertSelected(programs, 1, false);
        // Marked as bought, the purchase flow succeeds at once and the schedule button replaces
        // the buy button without an idle.
        IabHelper.setPurchased("training_on_force_disable", true);
        programs.findViewById(R.id.list_workout_buy_btn).performClick();
        assertEquals(View.VISIBLE, visibility(programs, R.id.list_workout_schedule_btn));
        assertEquals(View.GONE, visibility(programs, R.id.list_workout_buy_btn));
    }

    @Test
    public void scheduleHasSevenDaysOfExercisesOrRest() {
        ActivityListWorkout programs = openPrograms(1);
        // The initially selected program 0 and sex 1 are handed to the schedule screen as extras.
        programs.findViewById(R.id.list_workout_schedule_btn).performClick();
        Intent intent = shadowOf(programs).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("sexType", -1));
        assertEquals(0, intent.getIntExtra("trainingType", -1));

        ActivityListWorkoutMoreInfoViewPager pager = Robolectric.buildActivity(ActivityListWorkoutMoreInfoViewPager.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        List<ActivityListWorkoutMoreInfo> days = new ArrayList<ActivityListWorkoutMoreInfo>();
        // Only the day fragments are kept from the pager's fragment list.
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ActivityListWorkoutMoreInfo) days.add((ActivityListWorkoutMoreInfo) fragment);
        }
        assertEquals(7, days.size());
        String[] dayNames = pager.getResources().getStringArray(R.array.day_training);
        for (int d = 0; d < 7; d++) {
            View page = days.get(d).getView();
            ListView exercises = (ListView) page.findViewById(R.id.description_day_list_view);
            // The expected count comes from the model indexed by the same sex and program as the
            // intent, then by the day.
            int count = PlayerModel.getWorkouts().get(1).get(0).get(d).size();
            assertTrue(((TextView) page.findViewById(R.id.list_workout_more_info_exercises_txt)).getText().toString().contains(dayNames[d].toUpperCase()));
            // A day with no exercises shows the rest text and hides the list; otherwise the list
            // shows and holds that many rows.
            assertEquals(count == 0 ? View.VISIBLE : View.GONE, page.findViewById(R.id.list_workout_more_info_recreation_txt).getVisibility());
            assertEquals(count == 0 ? View.GONE : View.VISIBLE, exercises.getVisibility());
            assertEquals(count, exercises.getAdapter().getCount());
        }
        // The first day's first row carries "3 x 8" as its fourth entry. Clicking it opens the
        // exercise screen with the row's first entry as main text and its second entry prefixed by
        // "txt_".
        ListView monday = (ListView) days.get(0).getView().findViewById(R.id.description_day_list_view);
        List<?> first = (List<?>) monday.getAdapter().getItem(0);
        assertEquals("3 x 8", first.get(3));
        monday.performItemClick(null, 0, 0);
        Intent exercise = shadowOf(pager).getNextStartedActivity();
        assertEquals(first.get(0), exercise.getStringExtra("mainText"));
        assertEquals("txt_" + first.get(1), exercise.getStringExtra("childName"));
        assertEquals("Neck", exercise.getStringExtra("namePraxisRu"));
    }
}
