/*
 * Binds a list of string rows to list item views, each showing a row's first string as a name and
 * its third string as a count. A row view is inflated once, its two text views are cached in a
 * holder stored as the view's tag, and recycled views reuse that holder, which skips lookup and
 * font loading. updateList swaps the backing list and makes the list view rebind its rows.
 */
package com.selrolor.sportlifes.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

import java.util.ArrayList;

public class ListDescriptionPraxisAdapter extends BaseAdapter {
    private final Activity myContext;
    /**
     * Each inner list must hold at least three strings; index 1 is never read here.
     */
    private ArrayList<ArrayList<String>> myArray;

    static class ViewHolder {
        public TextView name_praxis_txt;
        public TextView count_praxis_txt;
    }

    public ListDescriptionPraxisAdapter(Activity context, ArrayList<ArrayList<String>> names) {
        this.myContext = context;
        this.myArray = names;
    }

    @Override
    public int getCount () {
        return myArray.size();
    }

    @Override
    public Object getItem (int position) {
        return myArray.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder holder;
        if (rowView == null) {
            LayoutInflater inflater = myContext.getLayoutInflater();
            rowView = inflater.inflate(R.layout.praxis_list_view_description_item, null, true);

            holder = new ViewHolder();
            holder.name_praxis_txt = (TextView) rowView.findViewById(R.id.name_praxis_txt);
            holder.count_praxis_txt = (TextView) rowView.findViewById(R.id.count_praxis_txt);
            // The tag carries the holder so the recycled-view branch below can get it back without
            // calling findViewById again.
            rowView.setTag(holder);

            // Load Ubuntu and Days fonts
            FontUtil.onLoadFontToTextView(myContext, holder.name_praxis_txt, "Ubuntu_Regular.ttf");
            // Fonts are applied only when a row is first inflated; recycled rows keep the typeface
            // they already have.
            FontUtil.onLoadFontToTextView(myContext, holder.count_praxis_txt, "Days.otf");
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        holder.name_praxis_txt.setText(myArray.get(position).get(0));
        // The count comes from index 2, not 1; a row with fewer than three entries throws
        // IndexOutOfBoundsException here.
        holder.count_praxis_txt.setText(myArray.get(position).get(2));

        return rowView;
    }

    public void updateList(ArrayList<ArrayList<String>> list){
        // Keeps the caller's list by reference, and notifyDataSetChanged makes the list view call
        // getCount and getView again.
        this.myArray = list;
        notifyDataSetChanged();
    }
}
