/*
 * Shows anatomy images with captions, each row drawn as selected or unselected according to a flag
 * string. For each position a drawable resource name is built from the row's first string and its
 * state, then decoded and set on the image. The image is sized to one third of the screen width
 * with its aspect ratio kept, and the caption's background alpha and text color are set for the
 * state. Holders cache the views across recycling, and updateList replaces the data and refreshes.
 */
package com.selrolor.sportlifes.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

import java.util.ArrayList;

public class ListImagePraxisAdapter extends BaseAdapter {
    private final Activity myContext;
    /**
     * Row strings: index 0 is the part of the drawable name, index 1 the caption, and index 2 the
     * flag, where only the exact string "false" means unselected.
     */
    private ArrayList<ArrayList<String>> myArray;

    static class ViewHolder {
        public ImageView anatomy_image;
        public TextView name_anatomy_image_txt;
    }

    public ListImagePraxisAdapter(Activity context, ArrayList<ArrayList<String>> names) {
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
            rowView = inflater.inflate(R.layout.praxis_list_view_image_item, null, true);

            holder = new ViewHolder();
            holder.anatomy_image = (ImageView) rowView.findViewById(R.id.anatomy_image);
            holder.name_anatomy_image_txt = (TextView) rowView.findViewById(R.id.name_anatomy_image_txt);
            rowView.setTag(holder);

            // Load Days font
            FontUtil.onLoadFontToTextView(myContext, holder.name_anatomy_image_txt, "Days.otf");
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        int widthDisplay;
        // The full display width in pixels, not the parent's width, is the base for the image
        // size.
        widthDisplay = rowView.getContext().getResources().getDisplayMetrics().widthPixels;

        holder.name_anatomy_image_txt.setText(myArray.get(position).get(1));

        Drawable tempDrawable = holder.name_anatomy_image_txt.getBackground();
        // Any value other than exactly "false", such as "true" or "False", takes the selected
        // branch.
        if (myArray.get(position).get(2).equals("false")) {
            // The name is "anatomy_" + index 0 + "_unselected", so a drawable with that exact name
            // must exist in the app package.
            holder.anatomy_image.setImageBitmap(BitmapFactory.decodeResource(
                    myContext.getResources(), myContext.getResources().
                            getIdentifier("anatomy_" + myArray.get(position).get(0) + "_unselected", "drawable", myContext.getPackageName())));

            // The bitmap is read back from the ImageView to get its pixel size; the cast works
            // because setImageBitmap installs a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) holder.anatomy_image.getDrawable()).getBitmap();
            float tempHeight;
            // Scales the height by the same factor as the width: on a 1080 px screen the target
            // width is 360, so a 200x300 bitmap gets (360/200)*300 = 540 px height. The 3f keeps
            // the division in floating point.
            tempHeight = ((widthDisplay / 3f) / bitmap.getWidth()) * bitmap.getHeight();
            // RelativeLayout.LayoutParams requires the image's parent in the row layout to be a
            // RelativeLayout.
            holder.anatomy_image.setLayoutParams(new RelativeLayout.LayoutParams(widthDisplay / 3, (int) tempHeight));
            // Alpha 0 makes the caption's background invisible for unselected rows.
            tempDrawable.setAlpha(0);
            holder.name_anatomy_image_txt.setTextColor(myContext.getResources().getColor(R.color.colorUnselectedText));
        } else {
            holder.anatomy_image.setImageBitmap(BitmapFactory.decodeResource(
                    myContext.getResources(), myContext.getResources().
                            getIdentifier("anatomy_" + myArray.get(position).get(0) + "_selected", "drawable", myContext.getPackageName())));

            Bitmap bitmap = ((BitmapDrawable) holder.anatomy_image.getDrawable()).getBitmap();
            float tempHeight;
            tempHeight = ((widthDisplay / 3f) / bitmap.getWidth()) * bitmap.getHeight();
            holder.anatomy_image.setLayoutParams(new RelativeLayout.LayoutParams(widthDisplay / 3, (int) tempHeight));
            // Alpha 100 out of 255 leaves the caption background partly see-through for selected
            // rows.
            tempDrawable.setAlpha(100);
            holder.name_anatomy_image_txt.setTextColor(myContext.getResources().getColor(R.color.colorSelectedText));
        }

        return rowView;
    }

    public void updateList(ArrayList<ArrayList<String>> list) {
        this.myArray = list;
        notifyDataSetChanged();
    }
}
