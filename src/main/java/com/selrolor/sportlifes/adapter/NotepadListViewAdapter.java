/*
 * Shows notepad entries as numbered rows. Each entry is a list of strings whose first element is
 * HTML-formatted data text and whose second is a plain description. Rows keep a holder in the view
 * tag, so lookups and the three font loads happen once per inflated row. The constructor delegates
 * to setData, which also swaps the activity and backing list later.
 */
package com.selrolor.sportlifes.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

import java.util.ArrayList;

public class NotepadListViewAdapter extends BaseAdapter {
    private Activity myContext;
    private ArrayList<ArrayList<String>> myArray = null;

    public NotepadListViewAdapter(Activity context, ArrayList<ArrayList<String>> names) {
        setData(context, names);
    }

    /**
     * No change notification is sent here, so rows already on screen stay as they are until the
     * adapter is told the data changed.
     */
    public void setData(Activity context, ArrayList<ArrayList<String>> names) {
        this.myContext = context;
        this.myArray = names;
    }

    @Override
    public int getCount(){
        // The list is read directly, so a null list throws here.
        return (myArray.size());
    }

    @Override
    public Object getItem(int position){
        return (myArray.get(position));
    }

    @Override
    public long getItemId(int position){
        return (position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = myContext.getLayoutInflater();
            rowView = inflater.inflate(R.layout.notepad_list_view_item, null, true);
            holder = new ViewHolder();
            holder.notepad_list_view_count_item = (TextView) rowView.findViewById(R.id.notepad_list_view_count_item);
            holder.notepad_list_view_data_item = (TextView) rowView.findViewById(R.id.notepad_list_view_data_item);
            holder.notepad_list_view_item_description = (TextView) rowView.findViewById(R.id.notepad_list_view_item_description);
            rowView.setTag(holder);
            FontUtil.onLoadFontToTextView(myContext, holder.notepad_list_view_count_item, "Days.otf");
            FontUtil.onLoadFontToTextView(myContext, holder.notepad_list_view_data_item, "Days.otf");
            FontUtil.onLoadFontToTextView(myContext, holder.notepad_list_view_item_description, "Ubuntu_Regular.ttf");
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Numbering is 1-based from the position: position 0 shows "1." and position 9 shows
        // "10.".
        holder.notepad_list_view_count_item.setText(Integer.toString(position + 1) + ".");
        // Each entry needs at least two elements. The first is parsed as HTML, so tags such as <b>
        // render as styled text, while the second is set as-is.
        holder.notepad_list_view_data_item.setText(Html.fromHtml(myArray.get(position).get(0)));
        holder.notepad_list_view_item_description.setText(myArray.get(position).get(1));
        return rowView;
    }

    static class ViewHolder {
        public TextView notepad_list_view_count_item;
        public TextView notepad_list_view_data_item;
        public TextView notepad_list_view_item_description;
    }
}
