/*
 * Shows a three-group expandable catalog whose child labels come from the string arrays
 * children_groups_0, 1 and 2, and turns child taps into activity launches. onCreateView builds
 * childData, hands it to ExpListAdapter, places the group indicator near the right edge, attaches
 * the listeners and opens the second group. Group taps are handled entirely here, so at most one
 * group stays expanded at a time.
 */
package com.selrolor.sportlifes;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.selrolor.sportlifes.adapter.ExpListAdapter;
import com.selrolor.sportlifes.shared_const.SexTypeConst;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import java.util.ArrayList;
import java.util.Map;

public class FragmentCatalog extends Fragment {

    /**
     * The outer index is the group and the inner list holds its child labels; they are filled in
     * group order 0, 1, 2, so positions match groupPosition in the click listener.
     */
    ArrayList<ArrayList<String>> childData;
    /**
     * Holds the list of the group being built; each group gets a fresh instance, so the three
     * lists are never shared.
     */
    ArrayList<String> childDataItem;
    ExpandableListView elvBook;
    ArrayList<String> groupData;
    Context mContext;
    Map<String, String> m; // мапа
    Resources res;
    /**
     * Starts empty and is overwritten with each group's array in turn.
     */
    String[] childrenGroups = {};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // fragment_catalog.xml макет фрагмента
        View rootView = inflater.inflate(R.layout.fragment_catalog, container, false);

        // The application context is what the adapter and the display metrics use.
        mContext = rootView.getContext().getApplicationContext();
        res = this.getResources();

        // название групп
        createDataExpandableListView();

        // создадим адаптер
        ExpListAdapter adapter = new ExpListAdapter(mContext, childData);

        // список групп и дочерних элементов
        elvBook = (ExpandableListView)rootView.findViewById(R.id.lvBooks);
        // установка адаптера
        elvBook.setAdapter(adapter);

        //получаем ширину экрана
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Indicator bounds are measured back from the full screen width, so the arrow sits inside
        // the right edge between the values ViewUtil.getDipsFromPixel returns for 50 and 10. Below
        // API 18 the plain setIndicatorBounds is used, because setIndicatorBoundsRelative exists
        // only from API 18 on.
        int widthDisplay = metrics.widthPixels;

        // для версий Android младше 4.3 (API уровень 18)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //Устанавливаем границы для значков групп
            elvBook.setIndicatorBounds(widthDisplay - ViewUtil.getDipsFromPixel(getActivity().getBaseContext(), 50.0F),
                    widthDisplay - ViewUtil.getDipsFromPixel(getActivity().getBaseContext(), 10.0F));
        }
        else {
            //Устанавливаем границы для значков групп
            elvBook.setIndicatorBoundsRelative(widthDisplay - ViewUtil.getDipsFromPixel(getActivity().getBaseContext(), 50.0F),
                    widthDisplay - ViewUtil.getDipsFromPixel(getActivity().getBaseContext(), 10.0F));
        }
        //слушатель
        addListenerOnElvBook();
        //раскрыть группу Тренировки
        elvBook.expandGroup(1);

        return rootView;
    }

    /**
     * Заполняем дочерними значениями соответствующую группу
     */
    private void createDataExpandableListView() {
        // название дочерних разделов для группы № 1
        childrenGroups = res.getStringArray(R.array.children_groups_0);

        // содержимое выпадающего списка (для группы 1)
        childData = new ArrayList<ArrayList<String>>();
        childDataItem = new ArrayList<String>();
        for (String group : childrenGroups) {
            childDataItem.add(group);
        }
        // Group 0's children are done; the same three steps repeat for groups 1 and 2.
        childData.add(childDataItem);

        // название дочерних разделов для группы № 2
        childrenGroups = res.getStringArray(R.array.children_groups_1);

        // содержимое выпадающего списка (для группы 2)
        childDataItem = new ArrayList<String>();
        for (String group : childrenGroups) {
            childDataItem.add(group);
        }
        childData.add(childDataItem);

        // название дочерних разделов для группы № 3
        childrenGroups = res.getStringArray(R.array.children_groups_2);

        // содержимое выпадающего списка (для группы 3)
        childDataItem = new ArrayList<String>();
        for (String group : childrenGroups) {
            childDataItem.add(group);
        }
        childData.add(childDataItem);
    }

    /**
     * При нажатии по экземпляру списка данные открываются в новом Activity
     */
    private void addListenerOnElvBook() {
        elvBook.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Starts as an empty Intent and is replaced in each of the three cases.
                Intent intent = new Intent();
                //позиция пункта списка
                String myChildPosition = Integer.valueOf(childPosition).toString();
                //для передачи данных между активностями.
                Bundle b = new Bundle();
                // Only group 0 sends its positions, as strings; group 1 sends no extras, and group
                // 2 sends an int sexType.
                switch (groupPosition) {
                    case 0:
                        intent = new Intent(FragmentCatalog.this.getActivity(), ActivityDescriptionItemBook.class);
                        b.putString("groupPosition", Integer.valueOf(groupPosition).toString());
                        b.putString("childPosition", myChildPosition);
                        intent.putExtras(b);
                        break;
                    case 1:
                        // Child 0 opens the anatomy pager; any other child in this group opens the
                        // search screen.
                        if (myChildPosition.equals("0")) {
                            intent = new Intent(FragmentCatalog.this.getActivity(), ActivityAnatomyBodyViewPager.class);
                        } else {
                            intent = new Intent(FragmentCatalog.this.getActivity(), ActivitySearchExercises.class);
                        }
                        break;
                    case 2:
                        intent = new Intent(FragmentCatalog.this.getActivity(), ActivityListWorkout.class);
                        // Child 0 maps to MAN and every other child to WOMAN; for example, child 1
                        // sends SexTypeConst.WOMAN.
                        if (myChildPosition.equals("0")) {
                            b.putInt("sexType", SexTypeConst.MAN);
                        } else {
                            b.putInt("sexType", SexTypeConst.WOMAN);
                        }
                        intent.putExtras(b);
                        break;
                }
                startActivity(intent);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                // Returning false leaves the event unconsumed by this listener after the activity
                // has been started.
                return false;
            } // for onChildClick
        }); // for setOnChildClickListener

        /*
         * При клике на группу остальные группы сворачиваются, а нажатая раскрывается или сворачивается
         */
        elvBook.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                int groupCount = elvBook.getCount();
                // The expanded state is read before the loop, because after collapsing it would
                // always be false.
                Boolean flag = false;
                if (elvBook.isGroupExpanded(groupPosition)) {
                    flag = true;
                }
                // Every group, including the tapped one, is collapsed first.
                for (int i = 0; i < groupCount; i++) {
                    elvBook.collapseGroup(i);
                }
                // Tapping an open group leaves all groups closed, while tapping a closed one opens
                // only it; for example, with group 1 open, a tap on group 2 closes 1 and opens 2.
                if (flag) {
                    elvBook.collapseGroup(groupPosition);
                } else {
                    elvBook.expandGroup(groupPosition);
                }
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                // Returning true consumes the tap, so the list's own expand toggle doesn't undo
                // this.
                return true;
            }
        });
    }

}
