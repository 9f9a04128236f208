/*
 * Shows a month calendar as a grid of 42 day-number strings in 7 columns: trailing days of the
 * previous month, the days of the shown month, then leading days of the next month. onCreate reads
 * today's date, builds data with populateCalendar and attaches both grids. The left and right
 * buttons step currentMonth and year, wrapping at 1 and 12, then rebuild data and create a new
 * DateAdapter. month, day, year, currentMonth and the two lengthDate counts are public static, so
 * other classes can read them. A long press on a day cell opens a three-item context menu.
 */
package com.selrolor.sportlifes;

import android.app.Activity;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolor.sportlifes.adapter.DateAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ActivityCalendar extends Activity implements View.OnClickListener
{
	/**
	 * Six weeks of seven cells; the next-month cells fill whatever the previous-month and
	 * current-month cells leave of this fixed size.
	 */
	final int countDayMonth = 42;
	/**
	 * month and day hold today's date and are set only in onCreate; year and currentMonth (1 to
	 * 12) change as the user navigates.
	 */
	public static int month, day, year;
	public static int currentMonth;
	Button btnLeft, btnRight;
	TextView tvDate;
	public ArrayList<String> data;
	DateAdapter dataAdapter;
	GridView gvMain, gvTitle;
	
	final int CONTEXTMENU_INFORMATION_ON_TRAINING = 1;
	final int CONTEXTMENU_BURNING_CALORIES = 2;
	final int CONTEXTMENU_NOTEBOOK = 3;
	
	/**
	 * Number of previous-month cells at the start of the grid (1 to 7) and next-month cells at the
	 * end, as set by the latest populateCalendar call.
	 */
	public static int lengthDateBegin = 0;
	public static int lengthDateEnd = 0;
	/**
	 * Days per month, indexed 0 to 11. populateCalendar sets February to 29 in a leap year.
	 */
	int[] countDayYear =  {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	/**
	 * Indexed by currentMonth - 1, so it needs twelve entries.
	 */
	public String[] arrayNameMonth = {"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
		"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd",
		"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd",
		"\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
		"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd",
		"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
	};
	public String[] arrayNameDay = {"\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd", "\ufffd\ufffd",
		"\ufffd\ufffd", "\ufffd\ufffd"};
	int startDay = Calendar.MONDAY, currentDayYear = 0, sumDay = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		
		Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based; adding 1 gives the 1-to-12 range that currentMonth and the
        // array lookups expect.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        year = c.get(Calendar.YEAR);
        currentMonth = month;
        
        tvDate = (TextView) findViewById(R.id.txtDateCalendar);
        tvDate.setText(arrayNameMonth[currentMonth - 1] + " " + year);
        // Must run after tvDate is found, because populateCalendar writes the title into it; it
        // also fills data, which createAdapterCalendar reads.
        populateCalendar(month);
        
        btnRight = (Button) findViewById(R.id.btnCalendarRight);
        btnRight.setOnClickListener(this);
        btnLeft = (Button) findViewById(R.id.btnCalendarLeft);
        btnLeft.setOnClickListener(this);
        
        gvMain = (GridView) findViewById(R.id.gvMain);
        gvTitle = (GridView) findViewById(R.id.gvTitle);
        
        createAdapterTitle();
        createAdapterCalendar();
        
        AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener()
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
			}
        };
        
        gvMain.setOnItemClickListener(itemListener);
        // With this registration, a long press on a cell calls onCreateContextMenu with v set to
        // gvMain and passes an AdapterContextMenuInfo for the pressed item.
        registerForContextMenu(gvMain);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu    menu,
	                                View           v,
	                                ContextMenu.ContextMenuInfo menuInfo)
	{
	    switch (v.getId()) {
	        case R.id.gvMain:
	            menu.add(0, CONTEXTMENU_INFORMATION_ON_TRAINING, 0, R.string.information_on_training);
	            menu.add(0, CONTEXTMENU_BURNING_CALORIES, 0, R.string.burning_calories);
	            menu.add(0, CONTEXTMENU_NOTEBOOK, 0, R.string.notebook);
	            break;
	        default:
	            break;
	    }//close switch
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.btnCalendarLeft:
			// Example: going left from January (1) gives 0, which becomes December (12) of the
			// previous year.
			currentMonth--;
			if(currentMonth < 1) { currentMonth = 12; year--; }
			populateCalendar(currentMonth);
			// A new adapter is needed because populateCalendar replaces data with a new list, and
			// the old adapter still holds the previous one.
			createAdapterCalendar();
			break;
			
		case R.id.btnCalendarRight:
			currentMonth++;
			if(currentMonth > 12) { currentMonth = 1; year++; }
			populateCalendar(currentMonth);
			createAdapterCalendar();
			break;
			
		default:
			break;
		}//close switch
	}//close onClick
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
	    if(item.getItemId() == CONTEXTMENU_INFORMATION_ON_TRAINING)
	    {
	    	AdapterView.AdapterContextMenuInfo acmi = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
	        // Shows the pressed cell's adapter id plus one; the other two menu items have no
	        // handler here and fall through to the default handling.
	        Toast.makeText(this, String.valueOf(acmi.id + 1), Toast.LENGTH_SHORT).show();
	    }
	    return super.onContextItemSelected(item);
	}
	
	/**
	 * Fills data for currentMonth and year; the parameter is not read. The month's weekday offset
	 * comes from the day count before it plus the column of January 1 in a week that begins on
	 * startDay (Calendar.MONDAY), mod 7 leading cells.
	 */
	private ArrayList<String> populateCalendar(int value)
	{
		data = new ArrayList<String>();
		
        tvDate.setText(arrayNameMonth[currentMonth - 1] + " " + year);
        // Recomputed on every build because year changes during navigation; otherwise February
        // would keep the length from the last year shown.
        countDayYear[1] = new GregorianCalendar().isLeapYear(year) ? 29 : 28;
        sumDay = 0;
        for(int i = 1; i < currentMonth; i++) sumDay += countDayYear[i - 1];
        // Example for March 2026: January 1 is a Thursday, column 3, so 31 + 28 + 3 = 62 and
        // s = 62 - 56 = 6 leading cells; March 1 is a Sunday.
        sumDay += (new GregorianCalendar(year, Calendar.JANUARY, 1).get(Calendar.DAY_OF_WEEK) - startDay + 7) % 7;
        
        // When s is 0, the loop below adds nothing, and the zero fallback fills a full week.
        int x = sumDay / 7;
        // s is sumDay mod 7, the number of leading cells before day 1.
        int s = sumDay - (x * 7);
        
        // days in the previous month (December for January)
        int lastDay = countDayYear[(currentMonth + 10) % 12];
        // The counter is static and only grows in the loops below, so it must restart at zero on
        // every build.
        lengthDateBegin = 0;
        // Adds the last s days of the previous month in ascending order. For March 2026, with s 6
        // and lastDay 28, this gives 23 to 28.
        for(int i = s - 1; i >= 0; i--)
        {
        	data.add(String.valueOf(lastDay - i));
        	lengthDateBegin++;
        }
        if(lengthDateBegin == 0)
        	for(int i = 6; i >= 0; i--)
            {
            	data.add(String.valueOf(lastDay - i));
            	lengthDateBegin++;
            }
        
        // Adds the shown month's days, 1 through its length.
        for(int i = 0; i < countDayYear[currentMonth - 1]; i++)
        	data.add(String.valueOf(i + 1));
        
        int lengthData = lengthDateBegin;
        lengthData += countDayYear[currentMonth - 1];
        // Example for March 2026: 6 + 31 = 37, so 5 next-month cells numbered 1 to 5. The largest
        // case, 7 + 31 = 38, still leaves 4, so the value never goes negative.
        lengthDateEnd = countDayMonth - lengthData;
        
        for(int i = 0; i < lengthDateEnd; i++)
        {
        	data.add(String.valueOf(i + 1));
        }
        
        return data;
	}
	
	private void createAdapterTitle()
	{
		// создаем адаптер
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, R.layout.calendar_item_title, R.id.tvText, arrayNameDay);
		
		// присваиваем адаптер списку
		gvTitle.setAdapter(adapter);
		// Seven columns line up the weekday labels with the day grid; disabling the grid makes the
		// header cells ignore taps.
		gvTitle.setNumColumns(7);
		gvTitle.setVerticalSpacing(1);
		gvTitle.setHorizontalSpacing(1);
		gvTitle.setEnabled(false);
		gvTitle.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	}
	
	private void createAdapterCalendar()
	{
		// Needs data from populateCalendar to be filled first.
		dataAdapter = new DateAdapter(this, data);
		//присваиваем адаптер списку
        gvMain.setAdapter(dataAdapter);
        gvMain.setNumColumns(7);
        gvMain.setVerticalSpacing(1);
        gvMain.setHorizontalSpacing(1);
        gvMain.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
	}
	
}//close class
