/*
 * Shows the workout programs for the sex passed in the starting intent. It builds a horizontal
 * picture list, a row of radio buttons mirroring it, a title label and a WebView with details. The
 * field trainingType holds the selected index. A list click or a radio check sets it, rebuilds
 * myArrayWorkouts, hands the new list to the adapter and reloads the details. Reloading the
 * details also decides whether Schedule or Buy is shown. Buy starts an IabHelper purchase flow;
 * its listener records the bought item in shared preferences and refreshes the buttons, and
 * onActivityResult must forward results to the helper for that listener to run.
 */
package com.selrolor.sportlifes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrolor.sportlifes.adapter.ListWorkoutImageAdapter;
import com.selrolor.sportlifes.billing.util.IabHelper;
import com.selrolor.sportlifes.billing.util.IabResult;
import com.selrolor.sportlifes.billing.util.Purchase;
import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.shared_const.SexTypeConst;
import com.selrolor.sportlifes.shared_const.WorkoutManTypeConst;
import com.selrolor.sportlifes.shared_const.WorkoutWomanTypeConst;
import com.selrolor.sportlifes.util.BillingUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.SharedPreferencesUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.XMLUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;
import com.selrolor.sportlifes.view.HorizontalListView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * One click handler serves the schedule button, the buy button and the action bar back image, and
 * it dispatches on the view id.
 */
public class ActivityListWorkout extends ActionBarActivity implements View.OnClickListener {

    //Resources
    private Resources res;

    //Array workouts
    private String workoutGroups[];
    /**
     * Parallel arrays indexed by trainingType. Their length also fixes how many list rows and
     * radio buttons exist, so both resource arrays for a sex must have the same number of entries.
     */
    private String workoutDescriptionGroups[];

    //Train type and sex type
    private int trainingType;
    /**
     * sexType is read from the intent extra "sexType" and used as an index into
     * SexTypeConst.names, PlayerModel.getWorkouts() and the children_groups_2 resource array. It
     * is compared with SexTypeConst.MAN in some places and with the literal 0 in others.
     */
    private int sexType;

    //ListView
    private HorizontalListView list_workout;

    //List for binding workout to ListView
    private ArrayList<ArrayList<String>> myArrayWorkouts = new ArrayList<>();
    /**
     * Each row the adapter receives is a list of four strings: the type constant name, the display
     * name, the sex name, and "true" or "false" for whether the row is selected.
     */
    private ArrayList<String> arrayListTemp = new ArrayList<>();

    //RadioGroup workout
    private RadioGroup radio_group;

    //Adapter
    private ListWorkoutImageAdapter adapter;

    //Monitor
    private int widthDisplay;

    //TextView workout_description_txt
    private TextView workout_description_txt;
    /**
     * Visible only while the current workout is not marked free.
     */
    private TextView premium_txt;

    //WebView
    private WebView workout_items_webview;

    //Button schedule
    private Button list_workout_schedule_btn;

    //Button buy
    private Button list_workout_buy_btn;

    //Button start training
    private Button list_workout_start_training_btn;

    //Animation
    private Animation anim = null;

    private ArrayList<ArrayList<ArrayList<ArrayList<String>>>> workoutsForSex;
    /**
     * Set in writeToWebView from the XML "free" attribute. Boolean.valueOf gives true only for
     * "true" in any case, so a missing or null attribute counts as not free.
     */
    private Boolean freeWorkout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_workout);
        // Fullscreen is applied after the content view is set, and it covers the status bar for
        // this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Get type sex from intent
        sexType = this.getIntent().getExtras().getInt("sexType");

        //Resource
        res = this.getResources();

        //ListView
        list_workout = (HorizontalListView) findViewById(R.id.list_training);

        //RadioButton
        radio_group = (RadioGroup) findViewById(R.id.radio_group);

        //TextView
        workout_description_txt = (TextView) findViewById(R.id.workout_description_txt);
        premium_txt = (TextView) findViewById(R.id.premium_txt);

        //WebView
        workout_items_webview = (WebView) findViewById(R.id.workout_items_webview);

        //Button
        list_workout_schedule_btn = (Button) findViewById(R.id.list_workout_schedule_btn);
        list_workout_buy_btn = (Button) findViewById(R.id.list_workout_buy_btn);
        list_workout_start_training_btn = (Button) findViewById(R.id.list_workout_start_training_btn);

        //WebView settings
        WebSettings settings = workout_items_webview.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setTextSize(WebSettings.TextSize.NORMAL);

        //Animation text
        anim = AnimationUtils.loadAnimation(this, R.anim.anim_combo_title_description_item_book);

        //Init training type
        trainingType = 0;

        //Get type of workouts
        workoutGroups = res.getStringArray(res.getIdentifier("workout_" + SexTypeConst.names[sexType] + "_name", "array", getPackageName()));
        // Resource names are built from the sex name, e.g. "workout_" + name + "_description". If
        // the array does not exist, getIdentifier returns 0 and getStringArray throws
        // Resources.NotFoundException, so each sex name needs both arrays.
        workoutDescriptionGroups = res.getStringArray(res.getIdentifier("workout_" + SexTypeConst.names[sexType] + "_description", "array", getPackageName()));

        //Update list workouts
        updateWorkoutList();

        //Create adapter and bind data to ListView
        adapter = new ListWorkoutImageAdapter(this, myArrayWorkouts);
        // The adapter starts with the list built just above. updateWorkoutList later replaces
        // myArrayWorkouts with a new object, so every refresh must pass the new list through
        // adapter.updateList, or the list keeps showing the old rows.
        list_workout.setAdapter(adapter);

        //Set height of ListView
        list_workout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewUtil.getDipsFromPixel(this, 146.0F)));

        //Get workouts for sex
        // The workouts are indexed by sexType in the same order as SexTypeConst.names.
        workoutsForSex = PlayerModel.getWorkouts().get(sexType);

        //Get display width
        widthDisplay = res.getDisplayMetrics().widthPixels;

        //Create RadioButton
        createRadioButton();

        //Processing event for ListView
        list_workout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The list position is used directly as trainingType. radio_group.check(position)
            // works because createRadioButton gave each button the id equal to its index. If that
            // changes the checked button, the radio listener below also fires and repeats the
            // refresh and scrolls the list.
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                //Save index selected
                trainingType = position;

                //Update list workout
                updateWorkoutList();

                //Update for ListView
                adapter.updateList(myArrayWorkouts);

                //Update infos
                loadInfoWorkouts();

                //Select radio button for index selected
                radio_group.check(position);

                //Check play music
                SoundPlayerUtil.checkPlayMusic("sound_click_all");

            }
        });

        //Processing event for RadioGroup
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // checkedId is treated as a workout index, which holds only because the buttons were
            // given ids 0 to n-1. Any other way of adding buttons would break the index lookups
            // that follow.
            @Override
            public void onCheckedChanged(RadioGroup group,
                                         int checkedId) {

                //Save index checked
                trainingType = checkedId;

                //Last position
                if ((trainingType + 1) == list_workout.getCount()) {
                    // The last item is aligned to the left edge with no offset. Every other item
                    // is placed a quarter of the screen in; for example, on a 1080 px wide display
                    // the selected item starts 270 px from the left. With 6 items, index 5 takes
                    // the first branch because 5 + 1 == 6.
                    list_workout.setSelectionFromLeft(trainingType, 0);
                } else { //Move to item selected
                    list_workout.setSelectionFromLeft(trainingType, (widthDisplay / 4));
                }

                //Update list workout
                updateWorkoutList();

                //Update for ListView
                adapter.updateList(myArrayWorkouts);

                //Update infos
                loadInfoWorkouts();

                //Play music
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });

        //Update infos workout
        loadInfoWorkouts();

        //Update infos action bar
        this.updateInfoActionBar();

        //Set onclick
        list_workout_schedule_btn.setOnClickListener(this);
        list_workout_buy_btn.setOnClickListener(this);

        //Apply font to controls
        FontUtil.onLoadFontToTextView(getApplicationContext(), workout_description_txt, "Days.otf");
        FontUtil.onLoadFontToTextView(getApplicationContext(), premium_txt, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getApplicationContext(), list_workout_schedule_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getApplicationContext(), list_workout_start_training_btn, "Neuropol.ttf");
        FontUtil.onLoadFontToButton(getApplicationContext(), list_workout_buy_btn, "Neuropol.ttf");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_workout_schedule_btn:
                // The detail pager receives the same two indices this screen uses, so it can find
                // the program for this sex and training type.
                Intent intent = new Intent(this, ActivityListWorkoutMoreInfoViewPager.class);
                Bundle b = new Bundle();
                b.putInt("sexType", sexType);
                b.putInt("trainingType", trainingType);
                intent.putExtras(b);
                startActivity(intent);

                //Play music
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
            case R.id.list_workout_buy_btn:
                buy();

                //Play music
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;

            // The back image is registered in updateInfoActionBar. Calling super.onBackPressed
            // skips this class's override, so the menu sound plays once and not twice.
            case R.id.back_action_bar:
                //Play music
                SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");

                super.onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * The hardware back key plays the menu sound and then finishes the screen in the usual way.
     */
    @Override
    public void onBackPressed() {
        //Play music
        SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");

        super.onBackPressed();
    }

    /**
     * Update bind workouts
     */
    private void updateWorkoutList() {
        //Create new list
        myArrayWorkouts = new ArrayList<>();

        //Update description workout
        workout_description_txt.setText(workoutGroups[trainingType].toUpperCase());

        //Start animation
        workout_description_txt.startAnimation(anim);

        //Bind list workouts
        if (sexType == SexTypeConst.MAN) {
            // Any sexType other than MAN gets the woman list. Both builders append to the fresh
            // list created above and read trainingType only to mark the selected row, so
            // trainingType must be set before this call.
            createWorkoutManList();
        } else {
            createWorkoutWomanList();
        }
    }

    /**
     * Create workout for man
     */
    private void createWorkoutManList() {
        //Bind list workouts
        for (int i = 0; i < workoutGroups.length; i++) {
            // A new list is made for every row so that rows do not share one object through the
            // reused field.
            arrayListTemp = new ArrayList<>();
            arrayListTemp.add(WorkoutManTypeConst.names[i]);
            arrayListTemp.add(workoutGroups[i]);
            arrayListTemp.add(SexTypeConst.names[sexType]);
            // A row is flagged "true" when the constant value of its name equals trainingType. For
            // example, with trainingType 2, only the row whose name maps to 2 is marked.
            // WorkoutManTypeConst.names must have at least as many entries as workoutGroups, or
            // indexing throws.
            if (WorkoutManTypeConst.valueOf(WorkoutManTypeConst.names[i]) == trainingType) {
                arrayListTemp.add("true");
            } else {
                arrayListTemp.add("false");
            }

            myArrayWorkouts.add(arrayListTemp);
        }
    }

    /**
     * Create workout for woman
     */
    private void createWorkoutWomanList() {
        // Same row layout as the man list, but with names and values from WorkoutWomanTypeConst.
        for (int i = 0; i < workoutGroups.length; i++) {
            arrayListTemp = new ArrayList<>();
            arrayListTemp.add(WorkoutWomanTypeConst.names[i]);
            arrayListTemp.add(workoutGroups[i]);
            arrayListTemp.add(SexTypeConst.names[sexType]);
            if (WorkoutWomanTypeConst.valueOf(WorkoutWomanTypeConst.names[i]) == trainingType) {
                arrayListTemp.add("true");
            } else {
                arrayListTemp.add("false");
            }

            myArrayWorkouts.add(arrayListTemp);
        }
    }

    /**
     * Create radio button
     */
    private void createRadioButton() {
        //Remove all items radio button
        radio_group.removeAllViewsInLayout();

        //Bind one by one
        for (int i = 0; i < workoutGroups.length; i++) {
            // One button per workout group, with the button id set to the group index so listeners
            // can use checked ids as indices.
            RadioButton newRadioButton = new RadioButton(this);
            newRadioButton.setId(i);
            radio_group.addView(newRadioButton);

            //Select item
            if (i == trainingType) {
                // This runs before the change listener is attached in onCreate, so checking the
                // first selection here does not trigger a refresh.
                newRadioButton.setChecked(true);
            }
        }
    }

    /**
     * Load infos for workouts
     */
    private void loadInfoWorkouts() {

        //Load workout for sex
        Vector<XMLUtil> childWorkout = PlayerModel.xmlWorkouts.getChildren("workout");
        // Finds the <workout> element whose sex attribute matches, then the child whose name
        // attribute equals the type constant for trainingType, and renders the first match. If
        // nothing matches, the WebView and the buttons keep their previous state.
        if (childWorkout != null && childWorkout.size() > 0) {
            for (XMLUtil child : childWorkout) {
                if (child.getAttr("sex").equals(SexTypeConst.names[sexType])) {
                    Vector<XMLUtil> childWorkoutType = child.getChildren();
                    for (XMLUtil childType : childWorkoutType) {
                        if (sexType == SexTypeConst.MAN) {
                            if (childType.getAttr("name").equals(WorkoutManTypeConst.names[trainingType])) {
                                writeToWebView(childType);
                                return;
                            }
                        } else {
                            if (childType.getAttr("name").equals(WorkoutWomanTypeConst.names[trainingType])) {
                                writeToWebView(childType);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Write to webview workout
     */
    private void writeToWebView(XMLUtil childType) {
        // The HTML is a heading from string resources followed by two bullet items: the
        // description attribute from the XML node and the description array entry for the same
        // index.
        String tempStr = "<b><h3>" + res.getString(R.string.activity_list_workout_description_txt) + "</h3></b>";
        tempStr += "<ul><li>";
        tempStr += childType.getAttr("description") + "</li><li>";
        tempStr += workoutDescriptionGroups[trainingType] + "</li></ul>";

        //Save free workout
        freeWorkout = Boolean.valueOf(childType.getAttr("free"));

        //Create summary string
        final String summary = "<html><body>" + tempStr + "</body></html>";

        //Write to webview
        workout_items_webview.loadDataWithBaseURL(null, summary, "text/html", "utf-8",
                "");

        //Update list control
        updateControlButton();
    }

    /**
     * Update list button control (Schedule, Buy ...)
     */
    private void updateControlButton() {
        // A free workout always shows Schedule and hides Buy and the premium label, whatever has
        // been bought.
        if (freeWorkout) {
            list_workout_schedule_btn.setVisibility(View.VISIBLE);
            list_workout_buy_btn.setVisibility(View.GONE);
            premium_txt.setVisibility(View.GONE);
        } else {
            premium_txt.setVisibility(View.VISIBLE);

            Boolean flagBuy = false;
            // Only some indices map to a purchasable unlock: indices 1, 3 and 5 for sex 0, and
            // indices 1 and 3 otherwise. Woman index 2 and every unmapped index leave flagBuy
            // false. A non-free workout at such an index therefore always shows Buy. This table
            // must stay in step with the SKU table in buy().
            if (sexType == 0) {
                switch (trainingType) {
                    case 1:
                        flagBuy = SharedPreferencesUtil.isTrainingOnForceDisabled();
                        break;
                    case 3:
                        flagBuy = SharedPreferencesUtil.isFourSplitStrengthMuscleFireDisabled();
                        break;
                    case 5:
                        flagBuy = SharedPreferencesUtil.isMuscleBuildingProgramScottDornDisabled();
                        break;
                    default:
                        break;
                }
            } else {
                switch (trainingType) {
                    case 1:
                        flagBuy = SharedPreferencesUtil.isTrainingProgramAmandaLatonaDisabled();
                        break;
                    case 2:
                        break;
                    case 3:
                        flagBuy = SharedPreferencesUtil.isTrainingProgramAniPartinDisabled();
                        break;
                    default:
                        break;
                }
            }

            //Show Schedule button, hide buy button
            if (flagBuy) {
                // A recorded purchase swaps Buy for Schedule. The premium label set above stays
                // visible in both branches.
                list_workout_buy_btn.setVisibility(View.GONE);
                list_workout_schedule_btn.setVisibility(View.VISIBLE);
            } else {
                list_workout_buy_btn.setVisibility(View.VISIBLE);
                list_workout_schedule_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Create IabPurchaseFinishedListener to buy product
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed result or a payload that fails verification returns before anything is saved,
        // so the buttons are left as they were.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                return;
            }

            if (!BillingUtil.verifyDeveloperPayload(purchase)) {
                return;
            }

            // Each SKU is mapped to its own preference key. An SKU not listed here saves nothing,
            // but the buttons are still refreshed afterwards.
            if (purchase.getSku().equals(BillingUtil.sku_training_on_force_disable)) {
                SharedPreferencesUtil.savePurchase(getApplicationContext(), SharedPreferencesUtil.Purchase.DISABLE_TRAINING_ON_FORCE, true);
            } else if (purchase.getSku().equals(BillingUtil.sku_four_split_strength_muscle_fire_disable)) {
                SharedPreferencesUtil.savePurchase(getApplicationContext(), SharedPreferencesUtil.Purchase.DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE, true);
            } else if (purchase.getSku().equals(BillingUtil.sku_muscle_building_program_scott_dorn_disable)) {
                SharedPreferencesUtil.savePurchase(getApplicationContext(), SharedPreferencesUtil.Purchase.DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN, true);
            } else if (purchase.getSku().equals(BillingUtil.sku_training_program_amanda_latona_disable)) {
                SharedPreferencesUtil.savePurchase(getApplicationContext(), SharedPreferencesUtil.Purchase.DISABLE_TRAINING_PROGRAM_AMANDA_LATONA, true);
            } else if (purchase.getSku().equals(BillingUtil.sku_training_program_ani_partin_disable)) {
                SharedPreferencesUtil.savePurchase(getApplicationContext(), SharedPreferencesUtil.Purchase.DISABLE_TRAINING_PROGRAM_ANI_PARTIN, true);
            }

            //Update list button control
            updateControlButton();
        }
    };

    /**
     * Processing buy product
     */
    private void buy() {
        // If all five unlocks are already recorded, no purchase flow is started, whatever workout
        // is selected.
        try {
            //Everything already bought
            if (SharedPreferencesUtil.isTrainingOnForceDisabled() &&
                    SharedPreferencesUtil.isFourSplitStrengthMuscleFireDisabled() &&
                    SharedPreferencesUtil.isMuscleBuildingProgramScottDornDisabled() &&
                    SharedPreferencesUtil.isTrainingProgramAmandaLatonaDisabled() &&
                    SharedPreferencesUtil.isTrainingProgramAniPartinDisabled()) {
                return;
            }

            // The developer payload sent with the purchase is an empty string, and the purchase
            // listener checks it again through BillingUtil.verifyDeveloperPayload.
            String payload = "";
            String sku = "";
            // This maps the same indices as updateControlButton to the SKU to buy. For index pairs
            // with no mapping, sku stays an empty string.
            if (sexType == 0) {
                switch (trainingType) {
                    case 1:
                        sku = BillingUtil.sku_training_on_force_disable;
                        break;
                    case 3:
                        sku = BillingUtil.sku_four_split_strength_muscle_fire_disable;
                        break;
                    case 5:
                        sku = BillingUtil.sku_muscle_building_program_scott_dorn_disable;
                        break;
                    default:
                        break;
                }
            } else {
                switch (trainingType) {
                    case 1:
                        sku = BillingUtil.sku_training_program_amanda_latona_disable;
                        break;
                    case 2:
                        break;
                    case 3:
                        sku = BillingUtil.sku_training_program_ani_partin_disable;
                        break;
                    default:
                        break;
                }
            }
            // Request code 1001 identifies this flow. The result comes back through
            // onActivityResult, which hands it to mHelper, and mHelper then calls
            // mPurchaseFinishedListener.
            BillingUtil.mHelper.launchPurchaseFlow(this, sku,
                    1001, mPurchaseFinishedListener, payload);
        } catch (Error e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper returns true when it consumed a billing result; any other result goes to the
        // default handling.
        if (!BillingUtil.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Update info for action bar
     */
    private void updateInfoActionBar() {
        // The title is the entry at sexType in the children_groups_2 array, cut at the first
        // space. For example, an entry "A B" shows "A".
        String[] titleTemp = res.getStringArray(res.getIdentifier("children_groups_2", "array", getPackageName()));
        ViewUtil.setViewActionBarActivity(this, titleTemp[sexType].split(" ")[0]);

        //Get components from actionbar
        ActionBar actionBar = this.getSupportActionBar();
        // The custom view exists only after setViewActionBarActivity has installed it above, so
        // this lookup must come after that call.
        ImageView buttonBack = (ImageView) actionBar.getCustomView().findViewById(R.id.back_action_bar);

        //Processing event for back button
        buttonBack.setOnClickListener(this);
    }
}
