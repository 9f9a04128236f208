/*
 * Lists favorite practice entries. Each entry is an inner list: element 0 is the description text,
 * and elements 1 and 2 build the asset path of its picture. Rows reuse views through a ViewHolder
 * stored in the row's tag. The picture is sized to one fifth of the screen width. remove changes
 * only the backing list.
 */
package com.selrolor.sportlifes.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FavoritePracticeListViewAdapter extends BaseAdapter {
    private Activity myContext;
    private ArrayList<ArrayList<String>> myArray;

    public FavoritePracticeListViewAdapter(Activity context, ArrayList<ArrayList<String>> names) {
        myContext = context;
        myArray = names;
    }

    static class ViewHolder {
        public TextView practice_list_view_item_description;
        public ImageView img_list_practice;
    }
    @Override
    public int getCount() {
        return myArray.size();
    }
    @Override
    public Object getItem(int position) {
        return myArray.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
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
            rowView = inflater.inflate(R.layout.favorite_practice_list_view_item, null, true);

            //config the ViewHolder
            viewHolder = new ViewHolder();
            viewHolder.practice_list_view_item_description = (TextView)rowView.findViewById(R.id.practice_list_view_item_description);
            viewHolder.img_list_practice = (ImageView)rowView.findViewById(R.id.img_list_practice);
            //Link ViewHolder
            rowView.setTag(viewHolder);
        }else{
            //in case of reuse -> fill ViewHolder
            viewHolder = (ViewHolder) rowView.getTag();
        }
        try {
            // For an entry whose elements 1 and 2 are "3" and "7", the path is
            // image/list_praxis/txt_3/txt_3_7.png.
            InputStream stream = myContext.getAssets().open("image/list_praxis/txt_"+myArray.get(position).get(1)+"/txt_"+myArray.get(position).get(1)+"_"+myArray.get(position).get(2)+".png");
            Bitmap bm = BitmapFactory.decodeStream(stream);
            stream.close();
            viewHolder.img_list_practice.setImageBitmap(bm);
            int widthDisplay = rowView.getContext().getResources().getDisplayMetrics().widthPixels;

            // tempHeight is one fifth of the screen width times the bitmap's width over its
            // height: a 1080 px screen and a 200x100 bitmap give 216 * 200 / 100 = 432.
            float tempHeight = (float)widthDisplay/5*bm.getWidth()/bm.getHeight();
            viewHolder.img_list_practice.setLayoutParams(new LinearLayout.LayoutParams(widthDisplay/5, (int) tempHeight));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // select the item we are interested from the array
        viewHolder.practice_list_view_item_description.setText(myArray.get(position).get(0));
        FontUtil.onLoadFontToTextView(myContext, viewHolder.practice_list_view_item_description, "Ubuntu_Regular.ttf");
        return rowView;
    }

    /**
     * Removes the entry from the list the adapter reads, so later getCount and getView calls no
     * longer see it.
     */
    public void remove(int position){
        myArray.remove(position);
    }
}
