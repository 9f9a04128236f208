/*
 * Binds a list of navigation menu items to list rows that each show an icon and a title. Each row
 * is inflated once and then reused through a holder kept in the view's tag, so view lookups and
 * the font load happen only on first inflation. Every call to getView then sets the text color,
 * icon and title for the given position.
 */
package com.selrolor.sportlifes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.model.NavigationMenuItem;
import com.selrolor.sportlifes.util.FontUtil;

import java.util.ArrayList;

public class NavigationMenuListAdapter extends BaseAdapter {
    static class ViewHolder  {
        public ImageView imgIcon;
        public TextView txtTitle;
        public ImageView strip;
    }

    private Context context;
    private ArrayList<NavigationMenuItem> navigationMenuItems;

    public NavigationMenuListAdapter(Context context, ArrayList<NavigationMenuItem> navigationMenuItems){
        this.context = context;
        this.navigationMenuItems = navigationMenuItems;
    }

    @Override
    public int getCount() {
        return navigationMenuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navigationMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.navigation_menu_item, null);
            holder = new ViewHolder();

            // Only the icon and title are looked up; the holder's strip field is left null.
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.icon);
            holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
            // The font is applied only to freshly inflated rows; recycled rows keep the font they
            // already have.
            FontUtil.onLoadFontToTextView(convertView.getContext().getApplicationContext(), holder.txtTitle, "Neuropol.ttf");
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        // Position 4 is greyed; every other row gets the layout's color back, so a recycled row
        // that once showed position 4 does not keep its grey.
        if(position == 4){
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorUnselectedText));
        } else {
            holder.txtTitle.setTextColor(context.getResources().getColor(R.color.colorSelectedText));
        }

        // getIcon must yield a drawable resource id, since setImageResource takes a resource int.
        holder.imgIcon.setImageResource(navigationMenuItems.get(position).getIcon());
        holder.txtTitle.setText(navigationMenuItems.get(position).getTitle());

        return convertView;
    }
}
