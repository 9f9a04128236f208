/*
 * Checks the exercise search opened from a catalog child. It lists ItemSearchExercises sorted by
 * name, narrows them by text and by three filter dialogs, and opens the description on a click.
 * open builds the menu, uses CatalogTest's helpers to get the intent the catalog starts, and
 * builds the search from it. The fields search and list it sets are then read by item and filter.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selrolor.sportlifes.model.ItemSearchExercises;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The exercise search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchExercisesTest {

    private ActivitySearchExercises search;
    private ListView list;

    private void open() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        Intent intent = CatalogTest.tapChild(menu, CatalogTest.openCatalog(menu), 1, 1);
        search = Robolectric.buildActivity(ActivitySearchExercises.class, intent).setup().get();
        list = (ListView) search.findViewById(R.id.search_exercises_list_view);
    }

    private ItemSearchExercises item(int position) {
        return (ItemSearchExercises) list.getAdapter().getItem(position);
    }

    /** Opens the filter dialog of that button and picks an item. */
    private void filter(int button, int choice) {
        // Each filter button opens a list dialog, and picking an item must leave that button
        // selected.
        search.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        ShadowLooper.idleMainLooper();
        assertTrue(search.findViewById(button).isSelected());
    }

    @Test
    public void listsAllSortedFiltersByTextAndDialogsAndOpensTheDescription() {
        open();
        ListAdapter adapter = list.getAdapter();
        // All 197 practices are listed, and the loop checks the names never decrease under
        // case-sensitive compareTo.
        assertEquals(197, adapter.getCount());
        for (int i = 1; i < adapter.getCount(); i++) {
            assertTrue(item(i - 1).getName().compareTo(item(i).getName()) <= 0);
        }
        EditText input = (EditText) search.findViewById(R.id.search_exercises_input_search);
        // Text matching ignores case: both spellings give 10 items and the same first one.
        input.setText("Chest exercise 1");
        assertEquals(10, list.getAdapter().getCount());
        String first = item(0).getName();
        input.setText("chest exercise 1");
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(first, item(0).getName());

        // The complexity button's choice is matched against getType, the equipment button's
        // against getEquipment and the type button's against getComplexity. Choice 9 here leaves
        // 11 items.
        filter(R.id.search_exercises_complexity_btn, 9);
        assertEquals(11, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) assertEquals(9, item(i).getType());
        // The first type-9 item opens its description with Trapezius and txt_trapeze.
        list.performItemClick(null, 0, 0);
        Intent rear = shadowOf(search).getNextStartedActivity();
        assertEquals("Trapezius", rear.getStringExtra("namePraxisRu"));
        assertEquals("txt_trapeze", rear.getStringExtra("childName"));

        filter(R.id.search_exercises_equipment_btn, 4);
        for (int i = 0; i < list.getAdapter().getCount(); i++) assertEquals(4, item(i).getEquipment());
        filter(R.id.search_exercises_type_practice_btn, 2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) assertEquals(2, item(i).getComplexity());
        // Choosing the type filter deselects the equipment button.
        assertFalse(search.findViewById(R.id.search_exercises_equipment_btn).isSelected());

        // The all button restores the full 197 and is itself selected.
        search.findViewById(R.id.search_exercises_all_btn).performClick();
        assertEquals(197, list.getAdapter().getCount());
        assertTrue(search.findViewById(R.id.search_exercises_all_btn).isSelected());
        // Scans to the first item whose type is below 9. Its type indexes anatomy_body_before_name
        // for namePraxisRu, and its id becomes childPosition: an item with type 2 and id 5 should
        // give frontNames[2] and "5".
        int front = 0;
        while (item(front).getType() >= 9) front++;
        list.performItemClick(null, front, front);
        Intent intent = shadowOf(search).getNextStartedActivity();
        String[] frontNames = search.getResources().getStringArray(R.array.anatomy_body_before_name);
        assertEquals(frontNames[item(front).getType()], intent.getStringExtra("namePraxisRu"));
        assertEquals(String.valueOf(item(front).getId()), intent.getStringExtra("childPosition"));
    }
}
