/*
 * Notepad screen that shows pages from NotepadFragmentPagerAdapter in a ViewPager, with a
 * PagerTabStrip for the tab titles. The adapter uses the child fragment manager, since the pages
 * live inside this fragment. It gets its data and the tab strip before it is set on the pager.
 */
package com.selrolor.sportlifes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrolor.sportlifes.adapter.NotepadFragmentPagerAdapter;

/**
 * Вкладка ноутпада
 */
public class FragmentNotepadViewPager extends Fragment {

    NotepadFragmentPagerAdapter pagerAdapter;
    ViewPager view_pager;
    PagerTabStrip pager_tab_strip;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notepad_view_pager, container, false);

        view_pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        pager_tab_strip = (PagerTabStrip) rootView.findViewById(R.id.pager_tab_strip);

        // создание адаптера ViewPager'а
        pagerAdapter = new NotepadFragmentPagerAdapter(getChildFragmentManager());
        // Loads data before setAdapter, so the pager sees the adapter's pages on its first layout.
        pagerAdapter.loadData(getActivity().getApplicationContext(), pager_tab_strip);

        // установка адаптера
        view_pager.setAdapter(pagerAdapter);

        // количество страниц, которые будут сохраняться по обе стороны от текущей
        view_pager.setOffscreenPageLimit(2);

        // слушатель смены страниц ViewPager'а (ничего не делает)
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // All three callbacks are empty, so page changes trigger no extra work here.
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
            }
        });

        return rootView;
    }
}
