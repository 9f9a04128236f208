/*
 * Serves a two-page pager holding an ActivityAnatomyBodyBefore and an ActivityAnatomyBodyRear
 * fragment. Both are created once in the constructor and returned on every request. loadData must
 * be called before the pager asks for titles, because getPageTitle uses the context and tab strip
 * it stores; until then the titles are empty strings.
 */
package com.selrolor.sportlifes.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.view.View;
import android.widget.TextView;

import com.selrolor.sportlifes.ActivityAnatomyBodyBefore;
import com.selrolor.sportlifes.ActivityAnatomyBodyRear;
import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

public class AnatomyBodyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed at two entries; loadData replaces the empty strings with text from string resources.
     */
    private final String[] titles = new String[] {"", ""};
    private final Fragment[] frags = new Fragment[titles.length];
    private Context context;
    private PagerTabStrip pager_tab_strip;

    public AnatomyBodyPagerAdapter(FragmentManager fm) {
        super(fm);
        frags[0] = new ActivityAnatomyBodyBefore();
        frags[1] = new ActivityAnatomyBodyRear();
    }

    public void loadData(Context cxt, PagerTabStrip pagerTabStrip) {
        this.context = cxt;
        this.pager_tab_strip = pagerTabStrip;
        this.titles[0] = context.getResources().getString(R.string.anatomy_body_before_view_txt);
        this.titles[1] = context.getResources().getString(R.string.anatomy_body_rear_view_txt);
    }

    @Override
    public Fragment getItem(int position) {
        return frags[position];
    }

    @Override
    public int getCount() {
        return frags.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every title request also restyles the tab strip and reapplies the font to each TextView
        // child, so the font is reapplied each time titles are read.
        pager_tab_strip.setDrawFullUnderline(false);
        pager_tab_strip.setTabIndicatorColor(context.getResources().getColor(R.color.colorBackgroundSelectItem));
        for (int i = 0; i < pager_tab_strip.getChildCount(); i++) {
            View nextChild = pager_tab_strip.getChildAt(i);
            if (nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView) nextChild;
                FontUtil.onLoadFontToTextView(context.getApplicationContext(), textViewToConvert, "Days.otf");
            }
        }
        return titles[position];
    }
}
