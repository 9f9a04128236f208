/*
 * Lists exercises by name and narrows them with a text filter and with category filters. Three
 * lists cooperate: data holds the full set, tempObjects holds the current category subset that
 * text search runs over, and objects holds what is shown. Each category filter rebuilds both
 * tempObjects and objects from data, so a later text filter searches only within that category.
 * filterItemsForAll restores the full set.
 */
package com.selrolor.sportlifes.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.model.ItemSearchExercises;
import com.selrolor.sportlifes.util.FontUtil;

import java.util.ArrayList;

public class ListSearchExercisesAdapter extends BaseAdapter {
    /**
     * The displayed items; getCount, getItem and getView read only this list.
     */
    private ArrayList<ItemSearchExercises> objects;
    ArrayList<ItemSearchExercises> tempObjects = new ArrayList<>();
    /**
     * The full set; the constructor keeps the caller's list by reference, so category filters see
     * any later changes the caller makes to it.
     */
    public ArrayList<ItemSearchExercises> data = new ArrayList<>();
    private final Activity myContext;

    public ListSearchExercisesAdapter(Activity context, ArrayList<ItemSearchExercises> data) {
        this.myContext = context;
        this.data = data;
        // The shown list and the search base start as their own copies, but filterItemsForAll and
        // the category filters later make them share list instances.
        objects = new ArrayList<>();
        objects.addAll(data);
        tempObjects.addAll(data);
    }

    @Override
    public int getCount () {
        return objects.size();
    }

    @Override
    public Object getItem (int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = myContext.getLayoutInflater();
            // No holder is used here, so the text view is looked up on every bind.
            v = vi.inflate(R.layout.search_exercises_list_view_item, null);
        }
        ItemSearchExercises i = objects.get(position);
        // A null item leaves the recycled view's previous text in place.
        if (i != null) {
            TextView practice_name = (TextView) v.findViewById(R.id.practice_name);
            practice_name.setText(i.getName());
            FontUtil.onLoadFontToTextView(myContext, practice_name, "A_Futurica_regular.ttf");

        }
        return v;
    }

    public void filterItems (CharSequence filter) {
        ArrayList<ItemSearchExercises> filteredItems = new ArrayList<>();
        for (int i = 0, l = tempObjects.size(); i < l; i++) {
            ItemSearchExercises item = tempObjects.get(i);
            // Matches the lowercased toString of each item against the lowercased filter;
            // an empty filter keeps every item.
            if (item.toString().toLowerCase().contains(filter.toString().toLowerCase())) {
                filteredItems.add(item);
            }
        }
        // Only the shown list is replaced; tempObjects is left alone, so a shorter query later
        // widens the results again.
        objects = filteredItems;
        notifyDataSetChanged();
    }

    public void filterItemsForAll () {
        // Both fields now point to data itself, not to copies.
        tempObjects = data;
        objects = data;
        notifyDataSetChanged();
    }

    public void filterItemsForMuscles (int index) {
        ArrayList<ItemSearchExercises> filteredItems = new ArrayList<>();
        for (int i = 0, l = data.size(); i < l; i++) {
            ItemSearchExercises item = data.get(i);
            // Keeps items whose type code equals index; an index that no item has leaves the list
            // empty.
            if (item.getType() == index) {
                filteredItems.add(item);
            }
        }
        // The shown list and the search base become the same new list, so text search runs within
        // this subset.
        tempObjects = filteredItems;
        objects = filteredItems;
        notifyDataSetChanged();
    }

    public void filterItemsForEquipment (int index) {
        ArrayList<ItemSearchExercises> filteredItems = new ArrayList<>();
        for (int i = 0, l = data.size(); i < l; i++) {
            ItemSearchExercises item = data.get(i);
            if (item.getEquipment() == index) {
                filteredItems.add(item);
            }
        }
        tempObjects = filteredItems;
        objects = filteredItems;
        notifyDataSetChanged();
    }

    public void filterItemsForComplexity (int index) {
        ArrayList<ItemSearchExercises> filteredItems = new ArrayList<>();
        for (int i = 0, l = data.size(); i < l; i++) {
            ItemSearchExercises item = data.get(i);
            if (item.getComplexity() == index) {
                filteredItems.add(item);
            }
        }
        tempObjects = filteredItems;
        objects = filteredItems;
        notifyDataSetChanged();
    }
}
