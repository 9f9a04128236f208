/*
 * Shows a set of swipeable fragment pages supplied by AnatomyBodyPagerAdapter. The adapter gets
 * the tab strip while it loads its data, and this happens before the adapter is attached to the
 * pager. Pressing back plays a click sound and then runs the default back handling.
 */
package com.selrolor.sportlifes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;

import com.selrolor.sportlifes.adapter.AnatomyBodyPagerAdapter;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

public class ActivityAnatomyBodyViewPager extends FragmentActivity {

    AnatomyBodyPagerAdapter pagerAdapter;
    ViewPager view_pager;
    PagerTabStrip pager_tab_strip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anatomy_body_view_pager);

        view_pager = (ViewPager) findViewById(R.id.view_pager);
        pager_tab_strip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);

        pagerAdapter = new AnatomyBodyPagerAdapter(getSupportFragmentManager());
        // The adapter gets its data and the tab strip before setAdapter, so the pager's first
        // layout reads pages that are already loaded.
        pagerAdapter.loadData(getApplicationContext(), pager_tab_strip);

        view_pager.setAdapter(pagerAdapter);

        // Keeps two pages on each side of the current one alive, so swiping to a neighbour reuses
        // its fragment instead of recreating it.
        view_pager.setOffscreenPageLimit(2);
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The sound is requested first, because super.onBackPressed finishes the activity.
        SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
        super.onBackPressed();
    }
}
