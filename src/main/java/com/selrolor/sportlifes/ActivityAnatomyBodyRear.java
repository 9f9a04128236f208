/*
 * Shows the rear-of-body muscle groups in one list and the exercises of the selected group in a
 * second list. Each group click rebuilds the group rows, flagging the chosen row "true" and
 * showing its display name as the title. It then rebuilds the exercise rows from string-array
 * resources and gives both new lists to their adapters. An exercise click opens
 * ActivityDescriptionPractice with the exercise's resource keys. The action-bar back button opens
 * ActivityNavigationMenu at position 1. The lists start on the trapeze group.
 */
package com.selrolor.sportlifes;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolor.sportlifes.adapter.ListDescriptionPraxisAdapter;
import com.selrolor.sportlifes.adapter.ListImagePraxisAdapter;
import com.selrolor.sportlifes.shared_const.PracticeTypeConst;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import java.util.ArrayList;

public class ActivityAnatomyBodyRear extends Fragment implements View.OnClickListener {

    ListView anatomy_body_rear_list_image, anatomy_body_rear_list_description;
    TextView anatomy_body_rear_name_praxis;
    private Activity activity;
    private Intent intent;
    private ListImagePraxisAdapter adapterImage;
    private ListDescriptionPraxisAdapter adapterDescription;
    private String[] imageGroups, nameGroups;
    private Resources res;
    /**
     * Rows for the group list: image name, display name, and "true" or "false" for the current
     * selection.
     */
    private ArrayList<ArrayList<String>> myArrayListImage = new ArrayList<>();
    /**
     * Rows for the exercise list: title, group name, 1-based exercise number, and an optional
     * fourth value.
     */
    private ArrayList<ArrayList<String>> myArrayListDescription = new ArrayList<>();
    /**
     * Scratch row shared by both builders; each row gets a fresh list, so rows are never aliased.
     */
    private ArrayList<String> arrayListTemp = new ArrayList<>();
    private String[] titleDescription = new String[]{};
    private String nameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_anatomy_body_rear, null);
        activity = getActivity();
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        anatomy_body_rear_list_image = (ListView) view.findViewById(R.id.anatomy_body_rear_list_image);
        anatomy_body_rear_list_description = (ListView) view.findViewById(R.id.anatomy_body_rear_list_description);
        anatomy_body_rear_name_praxis = (TextView) view.findViewById(R.id.anatomy_body_rear_name_praxis);
        ViewUtil.setListDivider(anatomy_body_rear_list_image, activity);


        // res has to be assigned before the builders run, since every row comes from resources.
        res = getResources();
        createImagePraxisAdapter();
        createDescriptionPraxisAdapter();
        updateInfoActionBar();

        FontUtil.onLoadFontToTextView(getActivity().getApplicationContext(), anatomy_body_rear_name_praxis, "Days.otf");

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_action_bar:
                intent = new Intent(activity, ActivityNavigationMenu.class);
                Bundle b = new Bundle();
                b.putInt("position", 1);
                intent.putExtras(b);
                startActivity(intent);
                SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
                break;
        }
    }

    private void createImagePraxisAdapter() {
        // "txt_trapeze" selects the image entry "trapeze", which matches the exercise list loaded
        // by createDescriptionPraxisAdapter.
        setDataForListImage("txt_trapeze");

        adapterImage = new ListImagePraxisAdapter(activity, myArrayListImage);
        anatomy_body_rear_list_image.setAdapter(adapterImage);
        anatomy_body_rear_list_image.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        anatomy_body_rear_list_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemClicked, final int position, long id) {
                // The group builder takes the "txt_"-prefixed name; the exercise builder below
                // takes the bare one.
                setDataForListImage("txt_" + myArrayListImage.get(position).get(0));
                // The builders replace their list fields with new objects, so the adapters must be
                // handed the new lists after each rebuild.
                adapterImage.updateList(myArrayListImage);
                setDataForListDescription(myArrayListImage.get(position).get(0));
                adapterDescription.updateList(myArrayListDescription);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });
    }

    private void createDescriptionPraxisAdapter() {
        setDataForListDescription("trapeze");

        adapterDescription = new ListDescriptionPraxisAdapter(activity, myArrayListDescription);
        anatomy_body_rear_list_description.setAdapter(adapterDescription);
        anatomy_body_rear_list_description.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        anatomy_body_rear_list_description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemClicked, final int position, long id) {
                intent = new Intent(activity, ActivityDescriptionPractice.class);
                Bundle b = new Bundle();
                b.putString("mainText", myArrayListDescription.get(position).get(0));
                b.putString("childName", "txt_" + myArrayListDescription.get(position).get(1));
                // childPosition is the 0-based row position; the row's index 2 holds the 1-based
                // number instead.
                b.putString("childPosition", Integer.toString(position));
                b.putString("namePraxisRu", anatomy_body_rear_name_praxis.getText().toString());
                // urlText is sent only for rows whose resource array had five or more entries.
                if (myArrayListDescription.get(position).size() >= 4) {
                    b.putString("urlText", myArrayListDescription.get(position).get(3));
                }
                intent.putExtras(b);
                startActivity(intent);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });
    }

    private void setDataForListDescription(String nameTxt) {
        myArrayListDescription = new ArrayList<>();
        nameText = nameTxt;

        // dictionaryCount needs a key for each group name, or unboxing the null result throws.
        int len = PracticeTypeConst.dictionaryCount.get(nameText);

        for (int i = 0; i < len; i++) {
            // Arrays are named txt_<group>_<i> counting from 0; element 0 is the title and element
            // 4, if present, is kept as the fourth row value.
            titleDescription = res.getStringArray(res.getIdentifier("txt_" + nameText + "_" + i, "array", activity.getPackageName()));
            arrayListTemp = new ArrayList<>();
            arrayListTemp.add(titleDescription[0]);
            arrayListTemp.add(nameText);
            arrayListTemp.add(Integer.toString(i + 1));
            if (titleDescription.length >= 5) {
                arrayListTemp.add(titleDescription[4]);
            }
            myArrayListDescription.add(arrayListTemp);
        }
    }

    private void setDataForListImage(String selectedTxt) {
        myArrayListImage = new ArrayList<>();
        imageGroups = res.getStringArray(res.getIdentifier("anatomy_body_rear_image", "array", activity.getPackageName()));
        // The name array is read at the same indexes as the image array and must be at least as
        // long.
        nameGroups = res.getStringArray(res.getIdentifier("anatomy_body_rear_name", "array", activity.getPackageName()));

        for (int i = 0; i < imageGroups.length; i++) {
            arrayListTemp = new ArrayList<>();
            arrayListTemp.add(imageGroups[i]);
            arrayListTemp.add(nameGroups[i]);

            // A match also updates the title shown above the exercise list.
            if (("txt_" + imageGroups[i]).equals(selectedTxt)) {
                arrayListTemp.add("true");
                anatomy_body_rear_name_praxis.setText(nameGroups[i]);
            } else {
                arrayListTemp.add("false");
            }
            myArrayListImage.add(arrayListTemp);
        }
    }

    private void updateInfoActionBar() {
        // The action bar title is the first entry of children_groups_1, the same array the
        // front-body screen uses.
        String[] titleTemp = res.getStringArray(res.getIdentifier("children_groups_1", "array", activity.getPackageName()));
        ViewUtil.setViewActionBar(activity, titleTemp[0]);
        ActionBar actionBar = activity.getActionBar();
        // The button is found in the custom view installed by ViewUtil.setViewActionBar, so that
        // call has to come before this lookup.
        ImageView buttonBack = (ImageView) actionBar.getCustomView().findViewById(R.id.back_action_bar);
        buttonBack.setOnClickListener(this);
    }
}
