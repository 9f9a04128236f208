/*
 * Shows the front-of-body muscle groups in one list and the exercises of the selected group in a
 * second list. Each group click rebuilds the group rows, marking the chosen row "true" and showing
 * its display name as the title. It then rebuilds the exercise rows from string-array resources
 * and pushes both new lists into their adapters. An exercise click opens
 * ActivityDescriptionPractice with the exercise's text keys. The action-bar back button opens
 * ActivityNavigationMenu at position 1. The lists start on the neck group.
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

public class ActivityAnatomyBodyBefore extends Fragment implements View.OnClickListener {

    ListView anatomy_body_before_list_image, anatomy_body_before_list_description;
    TextView anatomy_body_before_name_praxis;
    private Activity activity;
    private Intent intent;
    private ListImagePraxisAdapter adapterImage;
    private ListDescriptionPraxisAdapter adapterDescription;
    private String[] imageGroups, nameGroups;
    private Resources res;
    /**
     * Rows for the group list: image name, display name, and "true" or "false" for the selected
     * group.
     */
    private ArrayList<ArrayList<String>> myArrayListImage = new ArrayList<>();
    /**
     * Rows for the exercise list: title, group name, 1-based exercise number, and an optional
     * fourth value.
     */
    private ArrayList<ArrayList<String>> myArrayListDescription = new ArrayList<>();
    /**
     * Scratch row reused by both list builders; a new list is made for each row, so rows never
     * share it.
     */
    private ArrayList<String> arrayListTemp = new ArrayList<>();
    private String[] titleDescription = new String[]{};
    private String nameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_anatomy_body_before, null);
        activity = getActivity();
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        anatomy_body_before_list_image = (ListView) view.findViewById(R.id.anatomy_body_before_list_image);
        anatomy_body_before_list_description = (ListView) view.findViewById(R.id.anatomy_body_before_list_description);
        anatomy_body_before_name_praxis = (TextView) view.findViewById(R.id.anatomy_body_before_name_praxis);
        ViewUtil.setListDivider(anatomy_body_before_list_image, activity);


        // res must be set before the list builders, which read every row from resources.
        res = getResources();
        createImagePraxisAdapter();
        createDescriptionPraxisAdapter();
        updateInfoActionBar();

        FontUtil.onLoadFontToTextView(getActivity().getApplicationContext(), anatomy_body_before_name_praxis, "Days.otf");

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
        // "txt_neck" selects the image entry "neck", matching the "neck" exercise list loaded in
        // createDescriptionPraxisAdapter.
        setDataForListImage("txt_neck");

        adapterImage = new ListImagePraxisAdapter(getActivity(), myArrayListImage);
        anatomy_body_before_list_image.setAdapter(adapterImage);
        anatomy_body_before_list_image.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        anatomy_body_before_list_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemClicked, final int position, long id) {
                // The group builder expects the "txt_"-prefixed name, while the exercise builder
                // takes the bare name.
                setDataForListImage("txt_" + myArrayListImage.get(position).get(0));
                // Both builders assign new list objects instead of filling the old ones, so each
                // adapter has to be handed the new list.
                adapterImage.updateList(myArrayListImage);
                setDataForListDescription(myArrayListImage.get(position).get(0));
                adapterDescription.updateList(myArrayListDescription);
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });
    }

    private void createDescriptionPraxisAdapter() {
        setDataForListDescription("neck");


        adapterDescription = new ListDescriptionPraxisAdapter(getActivity(), myArrayListDescription);
        anatomy_body_before_list_description.setAdapter(adapterDescription);
        anatomy_body_before_list_description.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        anatomy_body_before_list_description.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemClicked, final int position, long id) {
                intent = new Intent(getActivity(), ActivityDescriptionPractice.class);
                Bundle b = new Bundle();
                b.putString("mainText", myArrayListDescription.get(position).get(0));
                b.putString("childName", "txt_" + myArrayListDescription.get(position).get(1));
                // childPosition is the 0-based row position, while the row itself stores the
                // 1-based number at index 2.
                b.putString("childPosition", Integer.toString(position));
                b.putString("namePraxisRu", anatomy_body_before_name_praxis.getText().toString());
                // Only rows built from a resource array with at least five entries carry the
                // fourth value passed as urlText.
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

        // dictionaryCount must have an entry for every group name; a missing key unboxes null and
        // throws.
        int len = PracticeTypeConst.dictionaryCount.get(nameText);

        for (int i = 0; i < len; i++) {
            // Reads arrays named txt_<group>_0, txt_<group>_1 and so on; element 0 is the exercise
            // title and element 4, when present, becomes the optional fourth row value.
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
        imageGroups = res.getStringArray(res.getIdentifier("anatomy_body_before_image", "array", activity.getPackageName()));
        // The name array is indexed in step with the image array, so it must be at least as long.
        nameGroups = res.getStringArray(res.getIdentifier("anatomy_body_before_name", "array", activity.getPackageName()));

        for (int i = 0; i < imageGroups.length; i++) {
            arrayListTemp = new ArrayList<>();
            arrayListTemp.add(imageGroups[i]);
            arrayListTemp.add(nameGroups[i]);

            // Besides marking the row, a match also sets the title text shown above the exercise
            // list.
            if (("txt_" + imageGroups[i]).equals(selectedTxt)) {
                arrayListTemp.add("true");
                anatomy_body_before_name_praxis.setText(nameGroups[i]);
            } else {
                arrayListTemp.add("false");
            }
            myArrayListImage.add(arrayListTemp);
        }
    }

    private void updateInfoActionBar() {
        // The bar title is the first entry of the children_groups_1 array.
        String[] titleTemp = res.getStringArray(res.getIdentifier("children_groups_1", "array", activity.getPackageName()));
        ViewUtil.setViewActionBar(getActivity(), titleTemp[0]);
        ActionBar actionBar = activity.getActionBar();
        // The back button is looked up in the custom view set by ViewUtil.setViewActionBar, so
        // that call must come first.
        ImageView buttonBack = (ImageView) actionBar.getCustomView().findViewById(R.id.back_action_bar);
        buttonBack.setOnClickListener(this);
    }
}
