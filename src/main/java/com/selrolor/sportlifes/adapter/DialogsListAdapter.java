package com.selrolor.sportlifes.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrolor.sportlifes.R;

import java.util.ArrayList;

/**
 * Simple string list for dialogs. It uses a ViewHolder so recycled rows skip the findViewById
 * call.
 */
public class DialogsListAdapter extends ArrayAdapter<String> {
    private final Activity myContext;
    private ArrayList<String> objects;

    public DialogsListAdapter(Activity context, ArrayList<String> data) {
        super(context, R.layout.dialogs_list_view_item, data);
        myContext = context;
        objects = data;
    }

    static class ViewHolder {
        public TextView item_name;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ViewHolder buffer
        ViewHolder viewHolder;
        View rowView = convertView;
        // Check if the new view exists. If not, create a new one and getting a link to it.
        if (rowView == null) {
            // Inflate a new row view
            LayoutInflater inflater = myContext.getLayoutInflater();
            // Inflating with a null parent means the row's layout params from XML are not applied
            // against the list.
            rowView = inflater.inflate(R.layout.dialogs_list_view_item, null, true);

            //config the ViewHolder
            viewHolder = new ViewHolder();
            viewHolder.item_name = (TextView)rowView.findViewById(R.id.item_txt);
            //Link ViewHolder
            rowView.setTag(viewHolder);
        }else{
            //in case of reuse -> fill ViewHolder
            viewHolder = (ViewHolder) rowView.getTag();
        }
        String s = objects.get(position);
        // select the item we are interested from the array
        viewHolder.item_name.setText(s);
        return rowView;
    }
}
