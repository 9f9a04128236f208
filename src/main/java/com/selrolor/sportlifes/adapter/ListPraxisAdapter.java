/*
 * Fills exercise list rows with a picture from the app's assets and four text fields taken from
 * the row's strings. On each bind it builds an asset path from the row's fifth string and the row
 * position, decodes the image, and closes the stream. A failed asset open is only logged, so the
 * row keeps whatever picture its recycled view already had. Unlike the other list adapters, fonts
 * are applied on every bind, and the list field is final with no update method.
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
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ListPraxisAdapter extends BaseAdapter {
    private final Activity myContext;
    /**
     * Each inner list needs at least five strings: name, target muscles, equipment type,
     * difficulty, and at index 4 the asset folder key.
     */
    private final ArrayList<ArrayList<String>> myArray;

    static class ViewHolder {
        public TextView tvNamePraxis;
        public TextView tvTargetMuscles;
        public TextView tvTypeEquipment;
        public TextView tvDifficulty;
        public ImageView imgListPraxis;
    }

    public ListPraxisAdapter(Activity context, ArrayList<ArrayList<String>> names) {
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
            rowView = inflater.inflate(R.layout.praxis_list_view_item, null, true);

            holder = new ViewHolder();
            holder.tvNamePraxis = (TextView) rowView.findViewById(R.id.tvNamePraxis);
            holder.tvTargetMuscles = (TextView) rowView.findViewById(R.id.tvTargetMuscles);
            holder.tvTypeEquipment = (TextView) rowView.findViewById(R.id.tvTypeEquipment);
            holder.tvDifficulty = (TextView) rowView.findViewById(R.id.tvDifficulty);
            holder.imgListPraxis = (ImageView) rowView.findViewById(R.id.imgListPraxis);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        try {
            // The path is image/list_praxis/<key>/<key>_<position>.png, so pictures are matched by
            // list position; for example key "k" at position 2 opens image/list_praxis/k/k_2.png.
            // Reordering the list therefore changes which picture each row gets.
            InputStream stream = myContext.getAssets().open("image/list_praxis"
                    + "/" + myArray.get(position).get(4) + "/" + myArray.get(position).get(4)
                    + "_" + position + ".png");
            Bitmap bm = BitmapFactory.decodeStream(stream);
            stream.close();
            holder.imgListPraxis.setImageBitmap(bm);

        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.tvNamePraxis.setText(myArray.get(position).get(0));
        holder.tvTargetMuscles.setText(myArray.get(position).get(1));
        holder.tvTypeEquipment.setText(myArray.get(position).get(2));
        holder.tvDifficulty.setText(myArray.get(position).get(3));

        // Load Days regular font
        FontUtil.onLoadFontToTextView(myContext, holder.tvNamePraxis, "Days.otf");

        FontUtil.onLoadFontToTextView(myContext, holder.tvTargetMuscles, "A_Futurica_regular.ttf");
        FontUtil.onLoadFontToTextView(myContext, holder.tvTypeEquipment, "A_Futurica_regular.ttf");
        FontUtil.onLoadFontToTextView(myContext, holder.tvDifficulty, "A_Futurica_regular.ttf");

        return rowView;
    }
}
