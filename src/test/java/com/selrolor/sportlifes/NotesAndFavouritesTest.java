/*
 * Checks the notepad reached through the dashboard: notes written in ActivityAddRecord, listed,
 * edited, deleted and capped by a counter file, and the favourites page in the same pager filled
 * from an exercise's star. The fields controller and menu are set by openNotepad and read by every
 * helper, so each test calls openNotepad first. Add and edit screens are not started by the menu
 * itself; they are built from the intent the menu recorded, fetched through
 * getNextStartedActivity. back() then pauses and resumes the menu, after which the tests expect
 * the list to show what was saved in between.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrolor.sportlifes.fragment.FragmentNotepad;
import com.selrolor.sportlifes.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Notes and the favourites tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesAndFavouritesTest {

    /**
     * Kept so back() can drive the menu's lifecycle; assigned by openNotepad.
     */
    private ActivityController<ActivityNavigationMenu> controller;
    private ActivityNavigationMenu menu;

    private void openNotepad() {
        // Passing an intent, even null, gives the controller form rather than the activity the
        // no-argument form returns.
        controller = AppStart.navigationMenu(null);
        menu = controller.get();
        menu.findViewById(R.id.btn_notepad).performClick();
        // The click only queues the transaction; running it and then idling makes the notepad's
        // views exist before any findViewById below.
        menu.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    /** Comes back to the notepad from another screen. */
    private void back() {
        // The row counts checked after each back() depend on this resume, because the saves happen
        // in separate activities in between.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    /** The pager holds the favourites page beside the notes page. */
    private View favouritesPage() {
        // Returns the whole pager, so lookups on it search the pages attached to it, favourites
        // included.
        return menu.findViewById(R.id.view_pager);
    }

    private ListView notes() {
        return (ListView) menu.findViewById(R.id.notepad_list_view);
    }

    private String row(int position, int field) {
        // Each adapter item is a list: field 0 holds the date and time text and field 1 the
        // preview, as the assertions below read them.
        return (String) ((List<?>) notes().getAdapter().getItem(position)).get(field);
    }

    /** Opens the add screen with the intent the app gives, types text and saves. */
    private ActivityAddRecord save(Intent intent, String text) {
        // setup runs create, start and resume, so the edit text and save button exist before they
        // are used.
        ActivityAddRecord add = Robolectric.buildActivity(ActivityAddRecord.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.add_record_edit_text)).setText(text);
        add.findViewById(R.id.add_record_save_btn).performClick();
        return add;
    }

    private Intent addIntent() {
        menu.findViewById(R.id.notepad_add_record_btn).performClick();
        // Each call clicks the add button again and consumes a freshly recorded intent.
        return shadowOf(menu).getNextStartedActivity();
    }

    private Intent openIntent(int position) {
        // The recorded intent opens the edit screen for the note at that row.
        notes().performItemClick(null, position, position);
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void notesAreAddedListedEditedToTheNewestAndDeleted() {
        openNotepad();
        // With no notes the empty-state text is shown, and the add intent carries type "clear".
        assertEquals(View.VISIBLE, menu.findViewById(R.id.notepad_no_records_txt).getVisibility());
        assertEquals("clear", addIntent().getStringExtra("type"));

        ActivityAddRecord add = Robolectric.buildActivity(ActivityAddRecord.class, addIntent()).setup().get();
        EditText field = (EditText) add.findViewById(R.id.add_record_edit_text);
        field.setText("typo");
        // Text in the field shows a right-hand compound drawable. A touch one pixel inside the
        // right padding, at x = width − paddingRight − 1, hits it, clears the text and removes the
        // drawable.
        assertTrue(field.getCompoundDrawables()[2] != null);
        float x = field.getWidth() - field.getPaddingRight() - 1;
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals("", field.getText().toString());
        assertEquals(null, field.getCompoundDrawables()[2]);
        // Saving empty text gives the not-created toast and writes no counter file, so openFile
        // returns null.
        add.findViewById(R.id.add_record_save_btn).performClick();
        assertEquals(menu.getString(R.string.activity_add_record_file_not_create), ShadowToast.getTextOfLatestToast());
        assertEquals(null, FileUtil.openFile(add, "count_file.txt"));

        // A successful save finishes the add screen, and three saves leave the counter reading
        // "3\n".
        assertTrue(save(addIntent(), "Leg day\nsquats").isFinishing());
        save(addIntent(), "Upper body with heavy weights");
        save(addIntent(), "Run");
        assertEquals("3\n", FileUtil.openFile(menu, "count_file.txt"));
        back();
        assertEquals(View.GONE, menu.findViewById(R.id.notepad_no_records_txt).getVisibility());
        assertEquals(3, notes().getAdapter().getCount());
        // Rows run oldest first. The preview shortens multi-line or long text with "...": "Leg
        // day\nsquats" shows as "Leg day..." and "Upper body with heavy weights" as "Upper...".
        assertTrue(row(0, 0).matches("\\d{4}-\\d\\d-\\d\\d <br>\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Leg day...", row(0, 1));
        assertEquals("Upper...", row(1, 1));
        assertEquals("Run", row(2, 1));

        // The same intent both opens the edit screen and is passed to save, so the save rewrites
        // that note rather than adding one.
        Intent open = openIntent(0);
        ActivityAddRecord edit = Robolectric.buildActivity(ActivityAddRecord.class, open).setup().get();
        assertEquals("Leg day\nsquats", ((EditText) edit.findViewById(R.id.add_record_edit_text)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.add_record_delete_btn).getVisibility());
        // An edited note moves to the end, leaving Upper, Run and then Legs.
        save(open, "Legs");
        back();
        assertEquals(3, notes().getAdapter().getCount());
        assertEquals("Upper...", row(0, 1));
        assertEquals("Legs", row(2, 1));

        edit = Robolectric.buildActivity(ActivityAddRecord.class, openIntent(0)).setup().get();
        // Deleting shows the delete toast, and after resuming only Run and Legs remain.
        edit.findViewById(R.id.add_record_delete_btn).performClick();
        assertEquals(menu.getString(R.string.activity_add_record_file_delete), ShadowToast.getTextOfLatestToast());
        back();
        assertEquals(2, notes().getAdapter().getCount());
        assertEquals("Run", row(0, 1));
        assertEquals("Legs", row(1, 1));

        // Back leaves the notepad for the main screen. Reopening it below must list the same two
        // notes, read again from storage.
        menu.onBackPressed();
        menu.getSupportFragmentManager().executePendingTransactions();
        // The notepad's pages leave with it, so none stays behind in the menu.
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof FragmentNotepad && fragment.isAdded());
        }
        menu.findViewById(R.id.btn_notepad).performClick();
        menu.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertEquals(2, notes().getAdapter().getCount());

        // Setting the counter to 51 makes the next save hit the cap: it shows the max toast and
        // leaves the counter unchanged.
        FileUtil.saveFile(menu, "count_file.txt", "51");
        save(addIntent(), "One too many");
        assertEquals(menu.getString(R.string.activity_add_record_file_max_create), ShadowToast.getTextOfLatestToast());
        assertEquals("51\n", FileUtil.openFile(menu, "count_file.txt"));
    }

    @Test
    public void favouritesTabListsStarredExercisesOpensThemAndRemovesOnLongPress() {
        openNotepad();
        View page = favouritesPage();
        TextView empty = (TextView) page.findViewById(R.id.favorite_practice_no_practice_txt);
        ListView list = (ListView) page.findViewById(R.id.favorite_practice_list_view);
        // With no favourites the no-practice text is visible.
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The four extras describe one exercise, and clicking the unselected star in the
        // description's action bar stars it.
        Intent exercise = new Intent(menu, ActivityDescriptionPractice.class).putExtra("mainText", "Biceps exercise 4")
                .putExtra("childName", "txt_biceps").putExtra("childPosition", "3").putExtra("namePraxisRu", "Biceps");
        ActivityDescriptionPractice description = Robolectric.buildActivity(ActivityDescriptionPractice.class, exercise).setup().get();
        description.getSupportActionBar().getCustomView().findViewById(R.id.star_favorite_unselect_action_bar).performClick();
        // A fresh menu is built so the favourites page reads the list that now holds the starred
        // exercise.
        openNotepad();
        page = favouritesPage();
        empty = (TextView) page.findViewById(R.id.favorite_practice_no_practice_txt);
        list = (ListView) page.findViewById(R.id.favorite_practice_list_view);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        // Clicking the row starts the description again with the same four extras it was starred
        // from.
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals("Biceps exercise 4", opened.getStringExtra("mainText"));
        assertEquals("txt_biceps", opened.getStringExtra("childName"));
        assertEquals("3", opened.getStringExtra("childPosition"));
        assertEquals("Biceps", opened.getStringExtra("namePraxisRu"));

        // The long-click listener is called directly with a null view, and confirming the dialog
        // removes the row and shows the empty text again.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("txt_biceps \n", FileUtil.openFile(menu, "file_favorite_practice.txt"));
    }
}
