/*
 * Supplies a two-page pager: page 0 is a notepad fragment and page 1 a favorite-practice fragment,
 * both built once in the constructor and returned by index. Titles start empty and are filled from
 * string resources by loadData. loadData also stores the context and tab strip that getPageTitle
 * styles, so it has to run before any title is requested, or the null fields throw.
 */
package com.selrolor.sportlifes.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.view.View;
import android.widget.TextView;

import com.selrolor.sportlifes.FragmentFavoritePractice;
import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.fragment.FragmentNotepad;
import com.selrolor.sportlifes.util.FontUtil;

public class NotepadFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] titles = new String[] { "", "" };
    /**
     * The array takes its length from titles, and the constructor fills slots 0 and 1 by hand.
     */
    private final Fragment[] frags = new Fragment[titles.length];

    private Context context;
    private PagerTabStrip pager_tab_strip;

    public NotepadFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        frags[0] = new FragmentNotepad();
        frags[1] = new FragmentFavoritePractice();
    }

    public void loadData(Context cxt, PagerTabStrip pagerTabStrip){
        this.context = cxt;
        this.pager_tab_strip = pagerTabStrip;

        titles[0] = context.getResources().getString(R.string.fragment_notepad_btn);
        titles[1] = context.getResources().getString(R.string.fragment_favorite_practice_btn);
    }

    @Override
    public Fragment getItem(int position) {
        // The same instance is returned on every call; a position outside 0..1 throws
        // ArrayIndexOutOfBoundsException.
        return frags[position];
    }

    @Override
    public int getCount() {
        return frags.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Styling runs on every title request, reapplying the underline setting, indicator color
        // and font to each TextView child currently in the strip.
        pager_tab_strip.setDrawFullUnderline(false);
        pager_tab_strip.setTabIndicatorColor(context.getResources().getColor(R.color.colorBackgroundSelectItem));

        for(int i=0; i<pager_tab_strip.getChildCount(); ++i) {
            View nextChild = pager_tab_strip.getChildAt(i);
            if(nextChild instanceof TextView) {
                TextView textViewToConvert = (TextView) nextChild;
                FontUtil.onLoadFontToTextView(context.getApplicationContext(), textViewToConvert, "Days.otf");
            }
        }

        return titles[position];
    }
}
