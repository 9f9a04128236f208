/*
 * Shows workout images with captions, each row drawn as selected or unselected according to a flag
 * string. A drawable name is built from two row strings and the state, then decoded and sized to
 * half the screen width with its aspect ratio kept. The caption gets a fixed height and a top
 * margin derived from the image height, which places it over the lower part of the image. Holders
 * cache the views and fonts are set only on inflation. updateList swaps the data and refreshes.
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
import com.selrolor.sportlifes.util.ViewUtil;

import java.util.ArrayList;

public class ListWorkoutImageAdapter extends BaseAdapter {
    private final Activity myContext;
    /**
     * Row strings: index 0 is the name suffix, index 1 the caption, index 2 the name prefix, and
     * index 3 the flag, where only the exact string "false" means unselected.
     */
    private ArrayList<ArrayList<String>> myArray;

    static class ViewHolder {
        public ImageView image;
        public TextView name_image_txt;
    }

    public ListWorkoutImageAdapter(Activity context, ArrayList<ArrayList<String>> names) {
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
            rowView = inflater.inflate(R.layout.workout_list_view_item, null, true);

            holder = new ViewHolder();
            holder.image = (ImageView) rowView.findViewById(R.id.image);
            holder.name_image_txt = (TextView) rowView.findViewById(R.id.name_image_txt);

            // Load Days font
            FontUtil.onLoadFontToTextView(myContext, holder.name_image_txt, "Days.otf");

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // The full display width in pixels, not the parent's width, is the base for the image
        // size.
        int widthDisplay = rowView.getContext().getResources().getDisplayMetrics().widthPixels;

        holder.name_image_txt.setText(myArray.get(position).get(1));

        Drawable tempDrawable = holder.name_image_txt.getBackground();

        // Any value other than exactly "false" takes the selected branch.
        if (myArray.get(position).get(3).equals("false")) {
            // The name is "workout_" + index 2 + "_" + index 0 + "_unselected"; a drawable with
            // that exact name must exist.
            holder.image.setImageBitmap(BitmapFactory.decodeResource(
                    myContext.getResources(), myContext.getResources().
                            getIdentifier("workout_" + myArray.get(position).get(2) +
                                    "_" + myArray.get(position).get(0) + "_unselected", "drawable", myContext.getPackageName())));
            // The bitmap is read back from the ImageView to get its pixel size; the cast works
            // because setImageBitmap installs a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
            float tempHeight;
            // On a 1080 px screen the target width is 540, so a 400x300 bitmap gets (540/400)*300
            // = 405 px height, keeping the aspect ratio.
            tempHeight = ((widthDisplay / 2f) / bitmap.getWidth()) * bitmap.getHeight();
            // RelativeLayout.LayoutParams requires the image and caption parent to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthDisplay / 2, (int) tempHeight);
            holder.image.setLayoutParams(lp);

            // Alpha 0 makes the caption background invisible for unselected rows; the selected
            // branch uses 100 out of 255.
            tempDrawable.setAlpha(0);
            holder.name_image_txt.setTextColor(myContext.getResources().getColor(R.color.colorUnselectedText));

            // The value ViewUtil returns for 47 becomes the caption height, which LayoutParams
            // reads as pixels.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(widthDisplay / 2, ViewUtil.getDipsFromPixel(myContext, 47));
            // The top margin is the image height minus ViewUtil's value for 50, so the caption
            // starts that far above the image's bottom edge. If the image is shorter than that
            // value, the margin goes negative.
            lp1.setMargins(0, (int) (tempHeight - (ViewUtil.getDipsFromPixel(myContext, 50))), 0, 0);
            holder.name_image_txt.setLayoutParams(lp1);
        } else {
            holder.image.setImageBitmap(BitmapFactory.decodeResource(
                    myContext.getResources(), myContext.getResources().
                            getIdentifier("workout_" + myArray.get(position).get(2) + "_" +
                                    myArray.get(position).get(0) + "_selected", "drawable", myContext.getPackageName())));
            Bitmap bitmap = ((BitmapDrawable) holder.image.getDrawable()).getBitmap();
            float tempHeight;
            tempHeight = ((widthDisplay / 2f) / bitmap.getWidth()) * bitmap.getHeight();
            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(widthDisplay / 2, (int) tempHeight));
            tempDrawable.setAlpha(100);
            holder.name_image_txt.setTextColor(myContext.getResources().getColor(R.color.colorSelectedText));

            // The caption layout is the same as in the unselected branch; only the image name,
            // alpha and text color differ.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(widthDisplay / 2, ViewUtil.getDipsFromPixel(myContext, 47));
            lp1.setMargins(0, (int) (tempHeight - (ViewUtil.getDipsFromPixel(myContext, 50))), 0, 0);
            holder.name_image_txt.setLayoutParams(lp1);
        }

        return rowView;
    }

    public void updateList(ArrayList<ArrayList<String>> list) {
        this.myArray = list;
        notifyDataSetChanged();
    }
}
