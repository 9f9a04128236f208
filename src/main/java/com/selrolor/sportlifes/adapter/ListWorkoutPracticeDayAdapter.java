/*
 * Lists a workout day's exercises, each with a number, picture, description and value. On each
 * bind it loads a picture from assets at a path built from the row's second and third strings,
 * decodes it, and sizes it to a fifth of the screen width. A failed asset open is only logged, so
 * the image keeps its recycled content and size. Views and fonts are set up once per inflation
 * through a holder, and updateList swaps the data.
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

public class ListWorkoutPracticeDayAdapter extends BaseAdapter {
    private Activity myContext;
    /**
     * Row strings: index 0 is the description, index 1 the asset folder key, index 2 the image
     * number, and index 3 the value.
     */
    private ArrayList<ArrayList<String>> myArray;

    static class ViewHolder {
        public ImageView img_list_practice;
        public TextView practice_list_view_item_description;
        public TextView practice_list_view_item_value;
        public TextView count_praxis_txt;
    }

    public ListWorkoutPracticeDayAdapter(Activity context, ArrayList<ArrayList<String>> names) {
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
            rowView = inflater.inflate(R.layout.workout_practice_day_list_view_item, null, true);

            holder = new ViewHolder();
            holder.practice_list_view_item_description =
                    (TextView) rowView.findViewById(R.id.practice_list_view_item_description);
            holder.practice_list_view_item_value =
                    (TextView) rowView.findViewById(R.id.practice_list_view_item_value);
            holder.count_praxis_txt =
                    (TextView) rowView.findViewById(R.id.count_praxis_txt);
            holder.img_list_practice =
                    (ImageView) rowView.findViewById(R.id.img_list_practice);

            // The tag carries the holder so recycled rows skip lookup and font loading.
            rowView.setTag(holder);

            FontUtil.onLoadFontToTextView(myContext, holder.practice_list_view_item_description, "Ubuntu_Regular.ttf");
            FontUtil.onLoadFontToTextView(myContext, holder.practice_list_view_item_value, "Ubuntu_Regular.ttf");
            FontUtil.onLoadFontToTextView(myContext, holder.count_praxis_txt, "Days.otf");
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        try {
            // The path is image/list_praxis/txt_<key>/txt_<key>_<number>.png; for example key "k"
            // with number "3" opens image/list_praxis/txt_k/txt_k_3.png.
            InputStream stream = myContext.getAssets().open("image/list_praxis"
                    + "/txt_" + myArray.get(position).get(1) + "/txt_" +
                    myArray.get(position).get(1) + "_" + myArray.get(position).get(2) + ".png");
            Bitmap bm = BitmapFactory.decodeStream(stream);
            stream.close();

            holder.img_list_practice.setImageBitmap(bm);

            int widthDisplay = rowView.getContext().getResources().getDisplayMetrics().widthPixels;
            // On a 1080 px screen the width is 216; a 200x100 bitmap then gives (216*200)/100 =
            // 432 px height.
            float tempHeight = ((widthDisplay / 5f) * bm.getWidth()) / bm.getHeight();
            // LinearLayout.LayoutParams requires the image's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthDisplay / 5, (int) tempHeight);
            holder.img_list_practice.setLayoutParams(lp);

        } catch (IOException e) {
            // The image is not cleared, so a recycled row keeps its previous picture and size.
            e.printStackTrace();
        }

        holder.practice_list_view_item_description.setText(myArray.get(position).get(0));
        holder.practice_list_view_item_value.setText(myArray.get(position).get(3));
        // The number comes from the list position, not the data: position 0 shows "1.", position 4
        // shows "5.".
        holder.count_praxis_txt.setText(Integer.toString(position + 1) + ".");

        return rowView;
    }

    public void updateList(ArrayList<ArrayList<String>> list) {
        this.myArray = list;
        notifyDataSetChanged();
    }
}
