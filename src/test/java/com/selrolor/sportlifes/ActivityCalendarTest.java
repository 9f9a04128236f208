package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ActivityCalendarTest {

    @Test
    public void gridHoldsSixWeeksAndButtonsChangeTheMonthAcrossYears() {
        ActivityCalendar activity = Robolectric.buildActivity(ActivityCalendar.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gvMain);
        TextView date = (TextView) activity.findViewById(R.id.txtDateCalendar);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertEquals(42, grid.getAdapter().getCount());
        int first = ActivityCalendar.lengthDateBegin;
        assertEquals("1", grid.getAdapter().getItem(first));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        TextView todayCell = (TextView) grid.getAdapter().getView(first + today - 1, null, grid).findViewById(R.id.tvText);
        assertEquals(String.valueOf(today), todayCell.getText().toString());
        assertEquals(-1, todayCell.getCurrentTextColor());

        for (int i = 0; i < 12; i++) activity.findViewById(R.id.btnCalendarRight).performClick();
        assertEquals(month, ActivityCalendar.currentMonth);
        assertEquals(year + 1, ActivityCalendar.year);
        assertEquals(activity.arrayNameMonth[month - 1] + " " + (year + 1), date.getText().toString());

        for (int i = 0; i < 24; i++) activity.findViewById(R.id.btnCalendarLeft).performClick();
        assertEquals(year - 1, ActivityCalendar.year);
        assertEquals(42, grid.getAdapter().getCount());
    }
}
