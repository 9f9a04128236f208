/*
 * Feeds a calendar grid of day strings to a list view, one cell per entry. Cells are shaded by
 * position using counts from ActivityCalendar's static fields. The first lengthDateBegin entries
 * and the last lengthDateEnd entries get the secondary color. The cells between them get the
 * primary color, except a cell that matches ActivityCalendar.day while the shown month and year
 * are the current ones.
 */
package com.selrolor.sportlifes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolor.sportlifes.ActivityCalendar;
import com.selrolor.sportlifes.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DateAdapter extends BaseAdapter {
    Context context;
    LayoutInflater lInflater;
    ArrayList<String> objects;

    public DateAdapter(Context myContext, ArrayList<String> data) {
        context = myContext;
        objects = data;
        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.calendar_item, parent, false);
        }

        // The item id equals the position, so idPos is the cell index. With 35 cells,
        // lengthDateBegin 3 and lengthDateEnd 4, indices 0 to 2 and 31 to 34 take the secondary
        // color, since 35 - 4 = 31.
        long idPos = getItemId(position);
        Object valuePos = getItem(position);

        TextView tvItem = (TextView) view.findViewById(R.id.tvText);
        tvItem.setText(String.valueOf(valuePos));

        if(idPos < ActivityCalendar.lengthDateBegin || idPos >= getCount()-ActivityCalendar.lengthDateEnd){
            view.setBackgroundResource(R.color.secondItemCalendar);
        }else{
            // A cell is highlighted when its text equals the day number and the shown month is the
            // current month of the current year.
            if((String.valueOf(valuePos).equals(String.valueOf(ActivityCalendar.day)) && ActivityCalendar.month == ActivityCalendar.currentMonth
                    && ActivityCalendar.year == Calendar.getInstance().get(Calendar.YEAR))){
                // The highlighted cell gets a gradient background and white text.
                view.setBackgroundResource(R.drawable.gradients_select_item);
                tvItem.setTextColor(Color.WHITE);
            }else{
                view.setBackgroundResource(R.color.firstItemCalendar);
            }
        }

        return view;
    }
}
