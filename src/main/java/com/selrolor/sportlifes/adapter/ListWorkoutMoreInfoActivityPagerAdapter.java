/*
 * Supplies seven fragment pages to a view pager, along with their tab titles. Every fragment is
 * created up front in the constructor from ActivityListWorkoutMoreInfo.newInstance with its index,
 * and is kept for the adapter's lifetime. loadData must run before any title is requested: it
 * fills the titles from a string array resource and stores the tab strip that getPageTitle styles.
 */
package com.selrolor.sportlifes.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.view.View;
import android.widget.TextView;

import com.selrolor.sportlifes.ActivityListWorkoutMoreInfo;
import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.util.FontUtil;

public class ListWorkoutMoreInfoActivityPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The array length of seven fixes the page count; any index that the resource array does not
     * cover keeps an empty title.
     */
    private final String[] titles = {"", "", "", "", "", "", ""};
    private final Fragment[] frags = new Fragment[titles.length];
    private PagerTabStrip pager_tab_strip;
    private String[] listDayGroups;
    private Context context;
    private String[] nameGroups;
    private String[] titleDescription;

    public ListWorkoutMoreInfoActivityPagerAdapter(FragmentManager fm) {
        super(fm);
        for (int i = 0; i < titles.length; i++) {
            // getItem later returns these same instances; it never creates new ones.
            frags[i] = ActivityListWorkoutMoreInfo.newInstance(i);
        }
    }

    public void loadData(Context cxt, PagerTabStrip pagerTabStrip) {
        context = cxt;
        pager_tab_strip = pagerTabStrip;

        // The array is looked up by the name "day_training" at run time, so it must exist as a
        // string array in the app package.
        listDayGroups = context.getResources()
                .getStringArray(context.getResources().getIdentifier("day_training", "array", context.getPackageName()));

        // A resource array with more than seven entries throws ArrayIndexOutOfBoundsException
        // here.
        for (int i = 0; i < listDayGroups.length; i++) {
            titles[i] = listDayGroups[i];
        }
    }

    @Override
    public Fragment getItem (int position) {
        return frags[position];
    }

    @Override
    public int getCount () {
        return frags.length;
    }

    @Override
    public CharSequence getPageTitle (int position) {
        // pager_tab_strip is null until loadData runs, and this styling runs again on every title
        // request.
        pager_tab_strip.setDrawFullUnderline(false);
        pager_tab_strip.setTabIndicatorColorResource(R.color.colorBackgroundSelectItem);

        // Load Days font
        for (int i = 0; i < pager_tab_strip.getChildCount(); ++i) {
            View nextChild = pager_tab_strip.getChildAt(i);
            if (nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView) nextChild;
                // Every TextView currently in the strip gets the font, using the application
                // context.
                FontUtil.onLoadFontToTextView(context.getApplicationContext(), textViewToConvert, "Days.otf");
            }
        }
        return titles[position];
    }
}
