/*
 * Drives the calendar activity under Robolectric and checks its 42-cell month grid against
 * java.util.Calendar. After each step the single test reads the activity's static year,
 * currentMonth and lengthDateBegin, so the grid, the header text and those fields are checked
 * together. It covers today's cell colouring, the long-press menu and its toast, and month
 * stepping with both buttons across year ends, through four full years that include a leap
 * February.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalendarTest {

    /**
     * The cell's background is read as a plain colour, so any other drawable makes the cast fail,
     * and the test with it.
     */
    private static int color(View cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    /** The shown month's 1st stands under its weekday, Monday first, and the month has all its days. */
    private static void assertMonthAsInTheCalendar(GridView grid) {
        // Calendar months are 0-based, so the activity's 1-based currentMonth is shifted down by
        // one.
        Calendar first = new GregorianCalendar(ActivityCalendar.year, ActivityCalendar.currentMonth - 1, 1);
        int begin = ActivityCalendar.lengthDateBegin;
        // The formula maps Monday to 0 and Sunday to (1 - 2 + 7) % 7 = 6. The column of the cell
        // holding the 1st must match that weekday.
        assertEquals((first.get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7, begin % 7);
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The cell at begin + days - 1 must hold the month's last day, for example "29" in a leap
        // February. The cell right after it must restart at "1".
        assertEquals(String.valueOf(days), grid.getAdapter().getItem(begin + days - 1));
        assertEquals("1", grid.getAdapter().getItem(begin + days));
    }

    @Test
    public void gridMarksTodayLongPressOffersTheMenuAndButtonsChangeTheMonthAcrossYears() {
        ActivityCalendar activity = Robolectric.buildActivity(ActivityCalendar.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gvMain);
        TextView date = (TextView) activity.findViewById(R.id.txtDateCalendar);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Six weeks of seven cells, whatever the month.
        assertEquals(42, grid.getAdapter().getCount());
        int first = ActivityCalendar.lengthDateBegin;
        assertEquals("1", grid.getAdapter().getItem(first));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        TextView todayCell = (TextView) grid.getAdapter().getView(first + today - 1, null, grid).findViewById(R.id.tvText);
        assertEquals(String.valueOf(today), todayCell.getText().toString());
        // -1 is the int for opaque white, the text colour that marks today's cell.
        assertEquals(-1, todayCell.getCurrentTextColor());
        // Day 1 is used unless today is the 1st, so the checked cell is always a day of this month
        // other than today.
        int otherDay = today == 1 ? 2 : 1;
        assertEquals(activity.getColor(R.color.firstItemCalendar), color(grid.getAdapter().getView(first + otherDay - 1, null, grid)));
        // Cells 0 and 41, the grid's two corners, are expected in the second colour rather than
        // the in-month colour checked just above.
        assertEquals(activity.getColor(R.color.secondItemCalendar), color(grid.getAdapter().getView(0, null, grid)));
        assertEquals(activity.getColor(R.color.secondItemCalendar), color(grid.getAdapter().getView(41, null, grid)));

        grid.showContextMenuForChild(grid.getChildAt(first + 2));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, menu.getListView().getAdapter().getCount());
        shadowOf(menu).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        // The toast carries the long-pressed cell's grid position plus one: the cell at first + 2
        // gives first + 3.
        assertEquals(String.valueOf(first + 3), ShadowToast.getTextOfLatestToast());

        // Twelve steps forward land on the same month of the next year, crossing the
        // December-to-January roll-over once.
        for (int i = 0; i < 12; i++) activity.findViewById(R.id.btnCalendarRight).performClick();
        assertEquals(month, ActivityCalendar.currentMonth);
        assertEquals(year + 1, ActivityCalendar.year);
        assertEquals(activity.arrayNameMonth[month - 1] + " " + (year + 1), date.getText().toString());
        // The same day a year on is not today.
        first = ActivityCalendar.lengthDateBegin;
        assertEquals(activity.getColor(R.color.firstItemCalendar), color(grid.getAdapter().getView(first + today - 1, null, grid)));

        // Twenty-four steps back from there end one year before the start, crossing two
        // January-to-December boundaries.
        for (int i = 0; i < 24; i++) activity.findViewById(R.id.btnCalendarLeft).performClick();
        assertEquals(year - 1, ActivityCalendar.year);
        assertEquals(42, grid.getAdapter().getCount());

        // Four years hold a leap February whatever today is.
        for (int i = 0; i < 48; i++) {
            activity.findViewById(R.id.btnCalendarRight).performClick();
            // Checked after every click, so each of the 48 months, with 28, 29, 30 or 31 days, is
            // matched against GregorianCalendar.
            assertMonthAsInTheCalendar(grid);
        }
    }
}
