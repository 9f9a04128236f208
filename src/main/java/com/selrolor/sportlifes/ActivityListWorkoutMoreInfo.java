/*
 * Shows one page of a workout program: a header and the list of exercises for the entry picked by
 * the page number, or a rest message when that entry holds none. onCreate reads the page number
 * from the fragment arguments. onCreateView reads sex and training type from the host activity's
 * intent extras and sets the shared fields `res` and `activity`. It then builds the rows and fills
 * the views. Each row is a five-string list that the adapter and the click handler both read by
 * position. Tapping a row opens ActivityDescriptionPractice with that row's fields.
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
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolor.sportlifes.adapter.ListWorkoutPracticeDayAdapter;
import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.shared_const.PracticeTypeConst;
import com.selrolor.sportlifes.shared_const.SexTypeConst;
import com.selrolor.sportlifes.util.ArrayUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;
import com.selrolor.sportlifes.view.HorizontalListView;

import java.util.ArrayList;

public class ActivityListWorkoutMoreInfo extends Fragment implements View.OnClickListener {
	private String[] listDayGroups;
	private ListView description_day_list_view;
	private TextView list_workout_more_info_exercises_txt, list_workout_more_info_recreation_txt;
	private ArrayList<ArrayList<String>> myArrayDays;
	private ArrayList<String> tempArrayDays;
	private ArrayList<ArrayList<String>> myArrayPracticeDays;
	private ArrayList<String> tempArrayPracticeDays;
	private ListWorkoutPracticeDayAdapter practiceDayAdapter;
	private int sexType, trainingType, dayNumber;
	private Resources res;
	private Activity activity;
	private Animation anim = null;
	private String[] titleDescription, nameGroups;
	private HorizontalListView list_day_button;
	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

	/**
	 * Stores the page index in the arguments bundle so onCreate can read it back, also when the
	 * system recreates the fragment.
	 */
	public static ActivityListWorkoutMoreInfo newInstance(int page) {
		ActivityListWorkoutMoreInfo pageFragment = new ActivityListWorkoutMoreInfo();
		Bundle arguments = new Bundle();
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the fragment to come from newInstance; otherwise getArguments() returns null and
		// this line throws.
		dayNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_list_workout_more_info, null);
		activity = this.getActivity();
		activity.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);

		// The extras must carry int values "sexType" and "trainingType"; Bundle.getInt gives 0 for
		// a missing key. Both are later used as list and array indexes.
		Bundle bundle = activity.getIntent().getExtras();
		sexType = bundle.getInt("sexType");
		trainingType = bundle.getInt("trainingType");
		res = getResources();

		String[] nameGroupsBefore = res.getStringArray(res.getIdentifier("anatomy_body_before_name", "array", activity.getPackageName()));
		String[] nameGroupsRear = res.getStringArray(res.getIdentifier("anatomy_body_rear_name", "array", activity.getPackageName()));
		// The joined array is indexed by PracticeTypeConst.valueOf of a row's group key when a row
		// is tapped, so its order must match those values.
		nameGroups = ArrayUtil.joinArrays(nameGroupsBefore, nameGroupsRear);

		description_day_list_view = (ListView) view.findViewById(R.id.description_day_list_view);
		list_workout_more_info_exercises_txt = (TextView) view.findViewById(R.id.list_workout_more_info_exercises_txt);
		list_workout_more_info_recreation_txt = (TextView) view.findViewById(R.id.list_workout_more_info_recreation_txt);

		// Both updates need `res`, `activity` and the two text views already assigned, so they
		// must stay after the lookups above.
		updateListDayButton();
		updateListPracticeDay();

		// The adapter and the click handler share the same row list, so a clicked position maps
		// straight to its row.
		practiceDayAdapter = new ListWorkoutPracticeDayAdapter(activity, myArrayPracticeDays);
		description_day_list_view.setAdapter(practiceDayAdapter);
		description_day_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, ActivityDescriptionPractice.class);
				Bundle b = new Bundle();
				// Row layout: 0 is the title, 1 is the group key, 2 is the exercise key, 3 is an
				// optional extra field or "", and 4 is the fifth string of the description array.
				b.putString("mainText", myArrayPracticeDays.get(position).get(0));
				b.putString("childName", "txt_" + myArrayPracticeDays.get(position).get(1));
				b.putString("childPosition", myArrayPracticeDays.get(position).get(2));
				// valueOf turns the group key into the index into nameGroups; a key it does not
				// know fails here.
				b.putString("namePraxisRu", nameGroups[PracticeTypeConst.valueOf(myArrayPracticeDays.get(position).get(1))]);
				if (myArrayPracticeDays.get(position).size() >= 5) {
					b.putString("urlText", myArrayPracticeDays.get(position).get(4));
				}
				intent.putExtras(b);
				startActivity(intent);
				SoundPlayerUtil.checkPlayMusic("sound_click_all");
			}
		});

		updateInfoActionBar();

		FontUtil.onLoadFontToTextView(activity, list_workout_more_info_exercises_txt, "Days.otf");
		FontUtil.onLoadFontToTextView(activity, list_workout_more_info_recreation_txt, "Days.otf");

		return view;
	}

	private void updateListDayButton() {
		myArrayDays = new ArrayList<ArrayList<String>>();
		listDayGroups = res.getStringArray(res.getIdentifier("day_training", "array", activity.getPackageName()));
		// Header reads e.g. "EXERCISES - <DAY NAME>:", all upper case, taking the name at index
		// dayNumber of "day_training".
		list_workout_more_info_exercises_txt.setText(res.getString(R.string.activity_list_workout_more_info_exercises_txt).toUpperCase() + " - " + listDayGroups[dayNumber].toUpperCase() + ":");
		for (int i = 0; i < listDayGroups.length; i++) {
			tempArrayDays = new ArrayList<String>();
			tempArrayDays.add(listDayGroups[i]);
			// Pairs each day name with a "true"/"false" flag; for example, dayNumber 2 flags index
			// 1.
			if (i + 1 == dayNumber) {
				tempArrayDays.add("true");
			} else {
				tempArrayDays.add("false");
			}
			myArrayDays.add(tempArrayDays);
		}
	}

	private void updateListPracticeDay() {
		titleDescription = new String[] {};
		myArrayPracticeDays = new ArrayList<ArrayList<String>>();
		// Workouts are nested by sex, training type and then page index; each exercise is a string
		// list of group key, exercise key and an optional third value.
		ArrayList<ArrayList<ArrayList<ArrayList<ArrayList<String>>>>> childWorkoutDay = PlayerModel.getWorkouts();
		ArrayList<ArrayList<String>> practice = childWorkoutDay.get(sexType).get(trainingType).get(dayNumber);
		for (int i = 0; i < practice.size(); i++) {
			// Looks up the array named "txt_<group>_<exercise>"; getStringArray throws
			// Resources.NotFoundException if no such array exists. The array needs at least five
			// entries because indexes 0 and 4 are read.
			titleDescription = res.getStringArray(res.getIdentifier("txt_" + practice.get(i).get(0) + "_" + practice.get(i).get(1), "array", activity.getPackageName()));
			tempArrayPracticeDays = new ArrayList<String>();
			tempArrayPracticeDays.add(titleDescription[0]);
			tempArrayPracticeDays.add(practice.get(i).get(0));
			tempArrayPracticeDays.add(practice.get(i).get(1));
			// Pads a missing third value with "" so every row keeps five entries.
			if (practice.get(i).size() >= 3) {
				tempArrayPracticeDays.add(practice.get(i).get(2));
			} else {
				tempArrayPracticeDays.add("");
			}
			tempArrayPracticeDays.add(titleDescription[4]);
			myArrayPracticeDays.add(tempArrayPracticeDays);
		}
		// An empty exercise list hides the list and shows the rest text instead.
		if (myArrayPracticeDays.size() == 0) {
			list_workout_more_info_recreation_txt.setVisibility(View.VISIBLE);
			description_day_list_view.setVisibility(View.GONE);
		} else {
			list_workout_more_info_recreation_txt.setVisibility(View.GONE);
			description_day_list_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the action-bar back button is routed here; updateInfoActionBar registers this
		// fragment as its listener.
		case R.id.back_action_bar:
			activity.onBackPressed();
			SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
			break;
		}
	}

	private void updateInfoActionBar() {
		// The title array is named "workout_<sex name>_name" and indexed by trainingType.
		// setViewActionBar must install the custom bar before the back button is looked up in it
		// below.
		String[] titleTemp = res.getStringArray(res.getIdentifier("workout_" + SexTypeConst.names[sexType] + "_name", "array", activity.getPackageName()));
		ViewUtil.setViewActionBar(activity, titleTemp[trainingType]);
		ActionBar actionBar = activity.getActionBar();
		ImageView buttonBack = (ImageView) actionBar.getCustomView().findViewById(R.id.back_action_bar);
		buttonBack.setOnClickListener(this);
	}
}
