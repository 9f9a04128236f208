/*
 * Shows the player's favorite exercises from PlayerModel.favoritePractice as a list that is
 * rebuilt each time the fragment resumes. onCreateView caches the views and resources and builds
 * nameGroups, and it must run before onResume calls updateListFavoritePractice. setDataListView
 * flattens the map into rows of title, group, item id and an optional fourth value, and the click
 * handlers read these rows by position. A tap opens ActivityDescriptionPractice with the row's
 * data. A long press asks for confirmation, then drops the favorite, saves the favorites and
 * refreshes the list.
 */
package com.selrolor.sportlifes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrolor.sportlifes.adapter.FavoritePracticeListViewAdapter;
import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.shared_const.PracticeTypeConst;
import com.selrolor.sportlifes.util.ArrayUtil;
import com.selrolor.sportlifes.util.FileUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import java.util.ArrayList;

public class FragmentFavoritePractice extends Fragment {

    private ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Rows backing the adapter, in the same order the click handlers index by position.
     */
    private ArrayList<ArrayList<String>> myArrayList = new ArrayList<ArrayList<String>>();
    /**
     * Resource array for the current item: element 0 is the title, and element 4, when present,
     * becomes the row's fourth value.
     */
    private String[] titleDescription = {};
    private FavoritePracticeListViewAdapter adapter;
    private ListView favorite_practice_list_view;
    private TextView favorite_practice_no_practice_txt;
    /**
     * Visibility for the empty-list message, worked out across updateListFavoritePractice and
     * setDataListView.
     */
    private int visible;


    private Resources res;
    /**
     * Front names followed by rear names, indexed by the int that PracticeTypeConst.valueOf
     * returns for a row's group.
     */
    private String[] nameGroups;
    /**
     * Position saved at long press so the dialog's Yes handler, which runs later, knows which row
     * to drop.
     */
    private int selectedItem;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_favorite_practice, container, false);

        favorite_practice_no_practice_txt = (TextView) rootView.findViewById(R.id.favorite_practice_no_practice_txt);
        favorite_practice_list_view = (ListView) rootView.findViewById(R.id.favorite_practice_list_view);
        res = getResources();
        // Looks up the array resources by name at runtime, in this package.
        String[] nameGroupsBefore = res.getStringArray(res.getIdentifier("anatomy_body_before_name", "array", getActivity().getPackageName()));
        String[] nameGroupsRear = res.getStringArray(res.getIdentifier("anatomy_body_rear_name", "array", getActivity().getPackageName()));
        // Front comes before rear, so PracticeTypeConst indices for rear groups fall after the
        // front entries.
        nameGroups = ArrayUtil.joinArrays(nameGroupsBefore, nameGroupsRear);


        FontUtil.onLoadFontToTextView(getActivity().getApplicationContext(), favorite_practice_no_practice_txt, "Neuropol.ttf");

        return rootView;
    }


    @Override
    public void onResume() {
        // Refreshes on every resume, so favorites changed in another screen show up when returning
        // here.
        updateListFavoritePractice();
        super.onResume();
    }


    private void updateListFavoritePractice() {
        // Starts visible and is set to GONE only once a row is built, so a map whose lists are all
        // empty still shows the message.
        visible = View.VISIBLE;
        if (PlayerModel.favoritePractice.size() > 0) {
            setDataListView();
        }
        favorite_practice_no_practice_txt.setVisibility(visible);
    }


    private void setDataListView() {

        // A fresh list on each call keeps rows from piling up across resumes.
        myArrayList = new ArrayList<ArrayList<String>>();

        String tempStr;
        ArrayList<String> tempArrList;
        String[] innerStrArr;
        for (String key : PlayerModel.favoritePractice.keySet()) {
            tempArrList = new ArrayList<String>(PlayerModel.favoritePractice.get(key));
            // Group name is key segment 1, plus segment 2 when present: "txt_chest" gives "chest",
            // "txt_leg_front" gives "leg_front", and any later segments are dropped.
            innerStrArr = key.split("_");
            tempStr = innerStrArr[1];

            if (innerStrArr.length > 2) {
                tempStr += "_" + innerStrArr[2];
            }

            for (int i = 0; i < tempArrList.size(); i++) {
                // Reads the array named key_itemId, e.g. "txt_chest_3". An unknown name yields id
                // 0, and getStringArray then throws Resources.NotFoundException.
                titleDescription = res.getStringArray(res.getIdentifier(key + "_" + tempArrList.get(i), "array", getActivity().getPackageName()));

                arrayList = new ArrayList<String>();
                arrayList.add(titleDescription[0]);
                arrayList.add(tempStr);
                arrayList.add(tempArrList.get(i).toString());
                // The fourth row value exists only when the array has at least five entries.
                if (titleDescription.length >= 5) {
                    arrayList.add(titleDescription[4]);
                }

                myArrayList.add(arrayList);
                visible = View.GONE;
            }
        }


        // The adapter wraps myArrayList, and the handlers below read myArrayList by position, so
        // the two must stay in the same order.
        adapter = new FavoritePracticeListViewAdapter(getActivity(), myArrayList);
        favorite_practice_list_view.setAdapter(adapter);
        favorite_practice_list_view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        favorite_practice_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemClicked, final int position, long id) {
                Intent intent = new Intent(getActivity(), ActivityDescriptionPractice.class);
                Bundle b = new Bundle();
                b.putString("mainText", myArrayList.get(position).get(0));
                // Rebuilds the key as "txt_" plus the group, which matches the map key only when
                // its first segment is "txt".
                b.putString("childName", "txt_" + myArrayList.get(position).get(1));
                b.putString("childPosition", myArrayList.get(position).get(2));
                b.putString("namePraxisRu", nameGroups[PracticeTypeConst.valueOf(myArrayList.get(position).get(1))]);

                // "urlText" is sent only for rows that carry the fourth value.
                if (myArrayList.get(position).size() >= 4) {
                    b.putString("urlText", myArrayList.get(position).get(3));
                }
                intent.putExtras(b);
                startActivity(intent);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });


        favorite_practice_list_view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View itemClicked, final int position, long id) {
                selectedItem = position;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(myArrayList.get(position).get(0));
                builder.setIcon(getActivity().getResources().getDrawable(R.drawable.logo_warning));
                builder.setMessage(getActivity().getResources().getString(R.string.fragment_favorite_practice_remove_txt));
                // Not cancelable, so only Yes or No closes the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton(getActivity().getResources().getString(R.string.yes_txt), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes false with the same "txt_" key and item id, then saves. The
                        // adapter row goes next, and updateListFavoritePractice re-reads
                        // PlayerModel.favoritePractice and shows the message if nothing remains.
                        FileUtil.writeToFavoritePractice(false, "txt_" + myArrayList.get(selectedItem).get(1), myArrayList.get(selectedItem).get(2));
                        FileUtil.saveFavoritePractice((ActionBarActivity) getActivity());
                        adapter.remove(selectedItem);
                        adapter.notifyDataSetChanged();
                        updateListFavoritePractice();
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.activity_description_praxis_favorite_unselect), Toast.LENGTH_SHORT).show();
                        SoundPlayerUtil.checkPlayMusic("sound_click_all");
                    }
                });
                builder.setNegativeButton(getActivity().getResources().getString(R.string.no_txt), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        SoundPlayerUtil.checkPlayMusic("sound_click_all");
                    }
                });
                builder.create().show();
                // Returning true consumes the long press so it does not also fire a normal click.
                return true;
            }
        });
    }
}
