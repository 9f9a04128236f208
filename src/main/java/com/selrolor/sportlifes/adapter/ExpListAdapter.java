/*
 * Backs an expandable list in which each group is a list of child titles. A group header shows a
 * name from the name_groups array, an icon found by the drawable name image_group plus the group
 * index, and a background and text color that follow the expanded state. A child row shows its
 * title and a description read at the same index from the array named descriptions_children_groups
 * plus the group index. That array therefore needs at least as many entries as the group has
 * children. Ids are positions, and hasStableIds reports true.
 */
package com.selrolor.sportlifes.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

import java.util.ArrayList;

public class ExpListAdapter extends BaseExpandableListAdapter {

    Resources res;
    private String[] nameGroups;
    /**
     * Overwritten on every child bind with the description array of that child's group.
     */
    private String[] descriptionGroups;

    private Context mContext;
    private ArrayList<ArrayList<String>> mGroups;

    public ExpListAdapter(Context context, ArrayList<ArrayList<String>> groups){
        //init
        mContext = context;
        mGroups = groups;
        res = mContext.getResources();
        // Indexed by group position, so it needs an entry for every group in mGroups.
        nameGroups = res.getStringArray(R.array.name_groups);
    }

    public int getGroupCount(){
        return mGroups.size();
    }

    public int getChildrenCount(int groupPosition){
        return mGroups.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition){
        return mGroups.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition){
        return mGroups.get(groupPosition).get(childPosition);
    }

    public long getGroupId(int groupPosition){
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition){
        // Child ids start again at 0 in each group, so they are unique only within one group.
        return childPosition;
    }

    public boolean hasStableIds(){
        return true;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent){
        // Inflates only when no recycled view is given; a recycled view is rebound by the code
        // below.
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.book_group_view, null);
        }

        ImageView imgView = (ImageView) convertView
                .findViewById(R.id.iconGroup);
        // getIdentifier returns 0 when no drawable has that name. Any exception from the lookup or
        // the decode is swallowed, so the icon keeps whatever bitmap the view already had.
        try {
            imgView.setImageBitmap(BitmapFactory.decodeResource(
                    mContext.getResources(),
                    mContext.getResources().getIdentifier("image_group"+groupPosition, "drawable",
                    mContext.getPackageName())));
        } catch (Exception e) {
        }

        TextView textGroup = (TextView) convertView.findViewById(R.id.textGroup);
        textGroup.setText(nameGroups[groupPosition]);

        if (isExpanded){
            convertView.setBackgroundResource(R.drawable.tab_bg_selected);
            textGroup.setTextColor(mContext.getResources().getColor(R.color.colorSelectedText));
        }else{
            convertView.setBackgroundResource(R.drawable.tab_bg_unselected);
            textGroup.setTextColor(mContext.getResources().getColor(R.color.colorUnselectedText));
        }

        FontUtil.onLoadFontToTextView(mContext, textGroup, "Neuropol.ttf");

        return convertView;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent){
        if (convertView == null){
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.book_child_view, null);
        }

        TextView textChild = (TextView) convertView.findViewById(R.id.textChild);
        textChild.setText(String.valueOf(getChild(groupPosition, childPosition)));

        // Looked up by name on every child bind; for example, group 2 reads
        // descriptions_children_groups_2.
        descriptionGroups = res.getStringArray(res.getIdentifier("descriptions_children_groups_"+groupPosition,
                "array", mContext.getPackageName()));

        TextView book_child_new_txt = (TextView) convertView.findViewById(R.id.book_child_new_txt);
        // Only children of group index 2 show the extra label.
        if(groupPosition == 2){
            book_child_new_txt.setVisibility(View.VISIBLE);
        } else{
            book_child_new_txt.setVisibility(View.GONE);
        }

        TextView textDescriptionGroups = (TextView) convertView.findViewById(R.id.textChildSmall);
        textDescriptionGroups.setText(descriptionGroups[childPosition]);

        FontUtil.onLoadFontToTextView(mContext, book_child_new_txt, "Neuropol.ttf");
        FontUtil.onLoadFontToTextView(mContext, textChild, "Ubuntu_Regular.ttf");

        return convertView;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition){
        return true;
    }
}
