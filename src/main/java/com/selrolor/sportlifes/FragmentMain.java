/*
 * Main dashboard with four buttons labeled from entries 1 to 4 of slider_menu_items. Catalog,
 * Timer and Notepad each get a click listener, while Journal is greyed out and gets none. A click
 * swaps the chosen fragment into the navigation frame on the back stack and records the app state.
 * It then uses one index to check the matching drawer row and set the action bar title from the
 * same array.
 */
package com.selrolor.sportlifes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.selrolor.sportlifes.shared_const.StateAppTypeConst;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

/**
 * Вкладка Main - основное меню приложения
 */
public class FragmentMain extends Fragment implements View.OnClickListener {

    Button btnCatalog;
    Button btnTimer;
    Button btnNotepad;
    Button btnJournal;

    /**
     * Index i here matches row i of the drawer list, since onClick uses one index for both.
     */
    private String[] navMenuTitles;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dashboard_layout, container, false);

        // загрузка наименований пунктов обоих меню (навигационное и основного меню приложения)
        navMenuTitles = getResources().getStringArray(R.array.slider_menu_items);

        btnCatalog = (Button) rootView.findViewById(R.id.btn_catalog);
        btnTimer = (Button) rootView.findViewById(R.id.btn_timer);
        btnJournal = (Button) rootView.findViewById(R.id.btn_journal);
        btnNotepad = (Button) rootView.findViewById(R.id.btn_notepad);

        // Entry 0 labels no button and serves as the title when onClick falls through with index
        // 0.
        btnCatalog.setText(navMenuTitles[1]);
        btnTimer.setText(navMenuTitles[2]);
        btnNotepad.setText(navMenuTitles[3]);

        btnJournal.setText(navMenuTitles[4]);
        // Journal stays greyed and gets no listener below.
        btnJournal.setTextColor(getResources().getColor(R.color.colorUnselectedText));

        // загрузка шрифта для кнопок пунктов основного меню приложения
        FontUtil.onLoadFontToButton(getActivity(), btnCatalog, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getActivity(), btnTimer, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getActivity(), btnNotepad, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getActivity(), btnJournal, "Neuropol.ttf");

        // установка слушателя на нажатие кнопок меню
        btnCatalog.setOnClickListener(this);
        btnTimer.setOnClickListener(this);
        btnNotepad.setOnClickListener(this);

        return rootView;
    }


    // обработчик нажатий на кнопки пунктов основного меню приложения
    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Stays 0 for an unmatched id: nothing is committed, and the drawer row and title revert
        // to entry 0.
        int index = 0;

        switch (v.getId()) {
            case R.id.btn_catalog:
                Fragment fragment_catalog = new FragmentCatalog();
                // Back stack entry lets Back return to this dashboard.
                ft.replace(R.id.frame_container_navigation_menu, fragment_catalog).addToBackStack(null).commit();
                ViewUtil.setStateApp(StateAppTypeConst.CATALOG);
                index = 1;
                break;
            case R.id.btn_timer:
                Fragment fragment_timer = new FragmentTimer();
                ft.replace(R.id.frame_container_navigation_menu, fragment_timer).addToBackStack(null).commit();
                ViewUtil.setStateApp(StateAppTypeConst.TIMER);
                index = 2;
                break;
            case R.id.btn_notepad:
                Fragment fragment_notepad = new FragmentNotepadViewPager();
                ft.replace(R.id.frame_container_navigation_menu, fragment_notepad).addToBackStack(null).commit();
                ViewUtil.setStateApp(StateAppTypeConst.NOTEPAD);
                index = 3;
                break;
        }
        // The drawer list belongs to the activity's layout, so it is found through the activity,
        // not this fragment's view.
        ListView mDrawerList = (ListView) getActivity().findViewById(R.id.list_navigation_menu);
        // Checking and selecting the row keeps the drawer highlight in step with the page just
        // opened.
        mDrawerList.setItemChecked(index, true);
        mDrawerList.setSelection(index);

        SoundPlayerUtil.checkPlayMusic("sound_click_all");

        // Sets the title from the same index, so it matches the checked drawer row.
        ViewUtil.setTitleActionBar((ActionBarActivity) getActivity(), navMenuTitles[index]);
    }
}
