/*
 * Builds a search screen over the player's practices. createPracticeList copies PlayerModel's
 * practices into sorted ItemSearchExercises, and these back a ListSearchExercisesAdapter that
 * every filter path calls into. Typing filters through the TextWatcher. The four buttons open
 * either a reset or a pick-one dialog whose chosen index goes straight to an adapter filter
 * method, after which updateEnabledButton restyles the buttons and clears the search text. Tapping
 * a row builds a Bundle of name, type-derived key, id, url and muscle-group name and starts
 * ActivityDescriptionPractice. The adapter, the practices list and selectedButton are the shared
 * state, and selectedButton must be set before updateEnabledButton runs.
 */
package com.selrolor.sportlifes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.selrolor.sportlifes.adapter.ListSearchExercisesAdapter;
import com.selrolor.sportlifes.dialog.AlertItemsDialog;
import com.selrolor.sportlifes.model.ItemSearchExercises;
import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.model.PracticeModel;
import com.selrolor.sportlifes.shared_const.PracticeTypeConst;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Search screen: lists every practice alphabetically, filters by typed text or by one of three
 * dialog filters, and opens a practice's description on tap. Only one filter button is marked
 * selected at a time, tracked through selectedButton.
 */
public class ActivitySearchExercises extends ActionBarActivity implements View.OnClickListener {

    /**
     * Views are bound once in onCreate, and every later method assumes they are non-null.
     */
    private ListView search_exercises_list_view;
    private EditText search_exercises_input_search;
    /**
     * selectedButton is not a fifth view; it points at one of the four filter buttons, and
     * updateEnabledButton marks only that one as selected.
     */
    private Button search_exercises_all_btn,
            search_exercises_complexity_btn,
            search_exercises_equipment_btn,
            search_exercises_type_practice_btn,
            selectedButton;
    /**
     * Reused by each row tap, which replaces it with a fresh Intent.
     */
    private Intent intent;
    private ArrayList<HashMap<String, String>> practiceList;
    private ListSearchExercisesAdapter adapter;
    /**
     * Filled and sorted by createPracticeList; the adapter receives this same list reference when
     * it is constructed.
     */
    private ArrayList<ItemSearchExercises> practices;
    /**
     * Scratch holder for the string array of the dialog being built; each dialog method overwrites
     * it, and the muscle dialog overwrites it twice.
     */
    private String[] nameItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_exercises);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        search_exercises_list_view = (ListView) findViewById(R.id.search_exercises_list_view);
        search_exercises_input_search = (EditText) findViewById(R.id.search_exercises_input_search);
        search_exercises_all_btn = (Button) findViewById(R.id.search_exercises_all_btn);
        search_exercises_complexity_btn = (Button) findViewById(R.id.search_exercises_complexity_btn);
        search_exercises_equipment_btn = (Button) findViewById(R.id.search_exercises_equipment_btn);
        search_exercises_type_practice_btn = (Button) findViewById(R.id.search_exercises_type_practice_btn);

        // Must run before the adapter is built, because practices is only created here; building
        // the adapter first would hand it null.
        createPracticeList();
        adapter = new ListSearchExercisesAdapter(this, practices);
        search_exercises_list_view.setAdapter(adapter);

        /*
         * Включить фильтрацию списка при вводе текста в строку поиска
         */
        search_exercises_input_search.addTextChangedListener(new TextWatcher() {
            // Called for every change, including programmatic ones; cs is the whole current text,
            // passed unchanged to the adapter.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // показывать меню только с текстом, введенным в строку поиска
                adapter.filterItems(cs);
            }

            // Only onTextChanged does work; TextWatcher requires this callback and the next, so
            // both stay empty.
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // The "all" button starts as the selected filter; updateEnabledButton needs selectedButton
        // set or it would fail on null.
        selectedButton = search_exercises_all_btn;
        // At startup the all button is marked selected but, unlike in createDialogAllPractice, it
        // stays enabled, so pressing it still runs the full-list reset and its toast.
        updateEnabledButton();
        /*
         * При нажатии по экземпляру списка запускается новое Activity
         */
        search_exercises_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                // The position is resolved by the adapter's getItem, not by indexing practices
                // directly.
                ItemSearchExercises itemSearchExercises = (ItemSearchExercises) parent.getItemAtPosition(position);

                String[] nameGroups;
                int index;
                // определяем группу мышц тренировки: передняя или задняя сторона тела
                if(itemSearchExercises.getType()<9) {
                    // Types 0 to 8 index the front-of-body name array directly; for example, type
                    // 3 picks anatomy_body_before_name[3].
                    nameGroups = getResources().getStringArray(
                            getResources().getIdentifier("anatomy_body_before_name", "array", getPackageName()));
                    index = itemSearchExercises.getType(); // номер группы в массиве для переданного positions
                } else {
                    nameGroups = getResources().getStringArray(
                            getResources().getIdentifier("anatomy_body_rear_name", "array",getPackageName()));
                    // Types 9 and up are shifted into the rear array, so type 11 gives index 2 of
                    // anatomy_body_rear_name.
                    index = itemSearchExercises.getType()-9; // номер группы в массиве для переданного positions
                }

                intent = new Intent(ActivitySearchExercises.this, ActivityDescriptionPractice.class);
                Bundle b = new Bundle();
                b.putString("mainText", itemSearchExercises.getName());
                // The key is the txt_ prefix joined with the type's entry in
                // PracticeTypeConst.names, so the type must also be a valid index into that array.
                b.putString("childName", "txt_"+ PracticeTypeConst.names[itemSearchExercises.getType()]);
                // The practice id travels as a string under the childPosition key, not as an int.
                b.putString("childPosition", Integer.toString(itemSearchExercises.getId()));
                b.putString("urlText", itemSearchExercises.getUrl());
                // Carries the muscle-group display name chosen by the type split above.
                b.putString("namePraxisRu", nameGroups[index]);

                intent.putExtras(b);
                startActivity(intent);
                // The click sound is requested after startActivity, within the same tap.
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
            }
        });

        /* Слушатель нажатий на кнопки с текстом */
        search_exercises_all_btn.setOnClickListener(this);
        // All four filter buttons share this activity's onClick, which switches on the view id.
        search_exercises_type_practice_btn.setOnClickListener(this);
        search_exercises_complexity_btn.setOnClickListener(this);
        search_exercises_equipment_btn.setOnClickListener(this);


        // устанавливаем шрифт для editText и button
        FontUtil.onLoadFontToEditText(getApplicationContext(), search_exercises_input_search, "Days.otf");
        // Each of the four buttons gets the same font file as the search field.
        FontUtil.onLoadFontToButton(getApplicationContext(), search_exercises_all_btn, "Days.otf");
        FontUtil.onLoadFontToButton(getApplicationContext(), search_exercises_complexity_btn, "Days.otf");
        FontUtil.onLoadFontToButton(getApplicationContext(), search_exercises_equipment_btn, "Days.otf");
        FontUtil.onLoadFontToButton(getApplicationContext(), search_exercises_type_practice_btn, "Days.otf");

        //изменяем ActionBar
        updateInfoActionBar();
    }

    /**
     * Создается список для отображения на основной фрагмент
     */
    private void createPracticeList() {
        // Rebuilt from scratch on each call; each PracticeModel yields exactly one row, duplicates
        // included.
        practices = new ArrayList<ItemSearchExercises>();

        // создаем список практик для отображения на основной фрагмент
        ArrayList<PracticeModel> tempArrList = PlayerModel.getPractices();
        // len is read once before the loop; the sort that follows relies on ItemSearchExercises'
        // own compareTo for its ordering.
        int len = tempArrList.size();
        for (int i = 0; i < len; i++) {
            // Copies the six fields the list needs into a new item, so the adapter works on these
            // items rather than on PlayerModel's objects.
            ItemSearchExercises tempObject = new ItemSearchExercises(
                    tempArrList.get(i).getName(),
                    tempArrList.get(i).getId(),
                    tempArrList.get(i).getType(),
                    tempArrList.get(i).getEquipment(),
                    tempArrList.get(i).getComplexity(),
                    tempArrList.get(i).getUrl()
            );
            practices.add(tempObject);
        }
        // сортировка по алфавиту
        Collections.sort(practices);
    }
    /**
     * The pairing of buttons and dialogs is set by this switch: the complexity button opens the
     * muscle-group dialog and the type_practice button opens the complexity dialog, and each
     * dialog callback marks that same button as selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_exercises_all_btn:
                createDialogAllPractice();
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
            case R.id.search_exercises_complexity_btn:
                createDialogMuscles();
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
            case R.id.search_exercises_equipment_btn:
                createDialogEquipment();
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
            case R.id.search_exercises_type_practice_btn:
                createDialogComplexity();
                SoundPlayerUtil.checkPlayMusic("sound_click_all");
                break;
            // Calls super.onBackPressed rather than the override below, so the menu sound is
            // requested once, here, instead of twice.
            case R.id.back_action_bar:
                super.onBackPressed();
                SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
                break;
            default:
                break;
        }
    }

    // проигрываем звук при закрытии
    @Override
    public void onBackPressed() {
        // Requested before super, which finishes the activity.
        SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
        super.onBackPressed();
    }

    /**
     * Показать полный список тренировок без фильтра
     */
    private void createDialogAllPractice() {
        // создаем список для отображения на основной фрагмент
        adapter.filterItemsForAll();

        // Unlike the dialog filters, this reset applies at once with no dialog. The all button is
        // disabled after updateEnabledButton has re-enabled everything, so it can't be pressed
        // again until another filter is chosen.
        selectedButton = search_exercises_all_btn;
        updateEnabledButton();
        selectedButton.setEnabled(false);

        // оповещаем пользователя поиск завершен
        Toast.makeText(getApplicationContext(),
                getResources().getString(R.string.activity_search_exercises_search_completed_txt),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Создать диалог для выбора сложности тренировки
     */
    private void createDialogComplexity() {
        // Items come straight from the complexity_type array, so the index passed to
        // filterItemsForComplexity is a position in that array.
        ArrayList<String> tempArrList = new ArrayList<String>();

        // наполняем список сложностями тренировок для диалога
        nameItems = getResources().getStringArray(getResources().getIdentifier(
                "activity_search_exercises_complexity_type", "array", getPackageName()));
        Collections.addAll(tempArrList, nameItems);

        // создаем диалог для выбора сложности тренировки
        AlertItemsDialog.showItemsDialog(this,
                getString(R.string.activity_search_exercises_search_by_difficulty_txt), tempArrList,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int selectedItem) {
                        adapter.filterItemsForComplexity(selectedItem);
                        // Selection state changes only inside this callback, after the adapter has
                        // been filtered, so the highlight follows the applied filter.
                        selectedButton = search_exercises_type_practice_btn;
                        updateEnabledButton();
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.activity_search_exercises_search_completed_txt),
                                Toast.LENGTH_LONG).show();
                    }
                });
        // The popup sound is requested right after the dialog is asked to show, not when an item
        // is picked.
        SoundPlayerUtil.checkPlayMusic("sound_popup_show");
    }

    /**
     * Создать диалог для выбора оборудования
     */
    private void createDialogEquipment() {
        ArrayList<String> tempArrList = new ArrayList<String>();

        // наполняем список оборудованием для диалога
        nameItems = getResources().getStringArray(getResources().getIdentifier(
                "activity_search_exercises_equipment_type", "array", getPackageName()));
        // The dialog's selectedItem will be a position in this equipment_type array.
        Collections.addAll(tempArrList, nameItems);

        // создаем диалог для выбора оборудования
        AlertItemsDialog.showItemsDialog(this,
                getString(R.string.activity_search_exercises_search_for_equipment_txt), tempArrList,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int selectedItem) {
                        adapter.filterItemsForEquipment(selectedItem);
                        selectedButton = search_exercises_equipment_btn;
                        updateEnabledButton();
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.activity_search_exercises_search_completed_txt),
                                Toast.LENGTH_LONG).show();
                    }
                });
        SoundPlayerUtil.checkPlayMusic("sound_popup_show");
    }

    /**
     * Создать диалог для выбора группы мышц
     */
    private void createDialogMuscles() {
        ArrayList<String> tempArrList = new ArrayList<String>();

        // наполняем список группами мышц (передними и задними) для диалога
        nameItems = getResources().getStringArray(getResources().getIdentifier(
                "anatomy_body_before_name", "array", getPackageName()));
        Collections.addAll(tempArrList, nameItems);
        // Front names come first and rear names follow, so picks of index 9 and above fall in the
        // rear list only when the front array holds exactly nine names, matching the type split in
        // onItemClick.
        nameItems = getResources().getStringArray(getResources().getIdentifier(
                "anatomy_body_rear_name", "array", getPackageName()));
        Collections.addAll(tempArrList, nameItems);

        // создаем диалог для выбора группы мышц
        AlertItemsDialog.showItemsDialog(this,
                getString(R.string.activity_search_exercises_search_by_muscles_txt), tempArrList,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int selectedItem) {
                        // selectedItem indexes the combined front-then-rear list built above.
                        adapter.filterItemsForMuscles(selectedItem);
                        selectedButton = search_exercises_complexity_btn;
                        updateEnabledButton();
                        Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.activity_search_exercises_search_completed_txt),
                                Toast.LENGTH_LONG).show();
                    }
                });
        SoundPlayerUtil.checkPlayMusic("sound_popup_show");
    }

    /**
     * Обновляет состояние кнопок фильтрации
     */
    private void updateEnabledButton() {
        // All four are re-enabled first, so a button disabled by createDialogAllPractice becomes
        // pressable again.
        search_exercises_all_btn.setEnabled(true);
        search_exercises_type_practice_btn.setEnabled(true);
        search_exercises_complexity_btn.setEnabled(true);
        search_exercises_equipment_btn.setEnabled(true);

        search_exercises_all_btn.setSelected(false);
        search_exercises_type_practice_btn.setSelected(false);
        search_exercises_complexity_btn.setSelected(false);
        search_exercises_equipment_btn.setSelected(false);

        // Only after all four have been cleared is the button held in selectedButton marked.
        selectedButton.setSelected(true);

        // Clearing the field fires the TextWatcher, so adapter.filterItems also runs with empty
        // text after each button filter.
        search_exercises_input_search.setText("");
    }

    /**
     * Обновляет ActionBar
     */
    private void updateInfoActionBar() {
        // The title is element 1 of children_groups_1, the same array FragmentCatalog shows as its
        // second group.
        ViewUtil.setViewActionBarActivity(this, getResources().getStringArray(
                getResources().getIdentifier("children_groups_1", "array", getPackageName()))[1]);
        ActionBar actionBar = getSupportActionBar();

        // Requires the action bar's custom view to contain back_action_bar at this point; a tap
        // there reaches onClick's back_action_bar case.
        ImageView buttonBack = (ImageView) actionBar.getCustomView().findViewById(R.id.back_action_bar);
        buttonBack.setOnClickListener(this);
    }
}
