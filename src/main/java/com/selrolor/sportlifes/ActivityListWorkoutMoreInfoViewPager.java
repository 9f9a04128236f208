/*
 * Hosts the workout pages in a fullscreen ViewPager with a tab strip. The adapter is loaded with
 * the application context and the tab strip before the pager gets it. Back presses play a click
 * sound before the default handling.
 */
package com.selrolor.sportlifes;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.WindowManager.LayoutParams;

import com.selrolor.sportlifes.adapter.ListWorkoutMoreInfoActivityPagerAdapter;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

public class ActivityListWorkoutMoreInfoViewPager extends FragmentActivity {
	ViewPager view_pager;
	PagerTabStrip pager_tab_strip;
	ListWorkoutMoreInfoActivityPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_workout_more_info_view_pager);
		this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		view_pager = (ViewPager) findViewById(R.id.view_pager);
		pager_tab_strip = (PagerTabStrip) findViewById(R.id.pager_tab_strip);
		pagerAdapter = new ListWorkoutMoreInfoActivityPagerAdapter(getSupportFragmentManager());
		pagerAdapter.loadData(getApplicationContext(), pager_tab_strip);
		view_pager.setAdapter(pagerAdapter);
		// Keeps up to seven pages on each side of the current one alive, so their views are not
		// rebuilt while swiping.
		view_pager.setOffscreenPageLimit(7);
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
		// The sound starts before super.onBackPressed, which for this activity normally ends it.
		SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
		super.onBackPressed();
	}
}
