/*
 * Drives the navigation menu activity under Robolectric and checks the shell around its screens.
 * It covers the drawer opened and closed from action bar icons, drawer items and dashboard buttons
 * swapping the fragment in the container frame, Back returning to the main screen or asking to
 * exit, and a "position" extra choosing the first screen. Each test builds its own menu through
 * AppStart. Results are read through two helpers: shown flushes queued fragment transactions
 * before looking up the container, and title reads the action bar title text.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

/**
 * The drawer, the dashboard and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationShellTest {

    private static Fragment shown(ActivityNavigationMenu menu) {
        // Clicks and back presses only queue fragment transactions, so without running them first
        // findFragmentById could still return the previous screen.
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame_container_navigation_menu);
    }

    private static String title(ActivityNavigationMenu menu) {
        return ((TextView) menu.findViewById(R.id.actionbar_title)).getText().toString();
    }

    /** The host draws no frames, so a drawing pass lets the drawer's slide finish. */
    private static void settleDrawer(ActivityNavigationMenu menu) {
        // The timed idle runs the drawer's delayed callbacks, and the last idle runs whatever the
        // drawing pass posted, so isDrawerOpen reads the settled state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        menu.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerIconsOpenAndCloseAndItemsSwapTheScreen() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        DrawerLayout drawer = (DrawerLayout) menu.findViewById(R.id.drawer_layout);
        ListView list = (ListView) menu.findViewById(R.id.list_navigation_menu);
        // The drawer list holds five entries, one more than the four screens mapped below.
        assertEquals(5, list.getAdapter().getCount());

        // menu_action_bar opens the drawer, and while it is open menu_back_action_bar is visible
        // and closes it again.
        menu.findViewById(R.id.menu_action_bar).performClick();
        settleDrawer(menu);
        assertTrue(drawer.isDrawerOpen(list));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_back_action_bar).getVisibility());
        menu.findViewById(R.id.menu_back_action_bar).performClick();
        settleDrawer(menu);
        assertFalse(drawer.isDrawerOpen(list));

        // Index i of screens and titles matches drawer position i. Counting down from 3 makes
        // every click leave the screen shown before it, ending back on the main screen at 0, while
        // the checked row follows each click.
        Class<?>[] screens = {FragmentMain.class, FragmentCatalog.class, FragmentTimer.class, FragmentNotepadViewPager.class};
        String[] titles = menu.getResources().getStringArray(R.array.slider_menu_items);
        for (int i = 3; i >= 0; i--) {
            list.performItemClick(null, i, i);
            assertEquals(screens[i], shown(menu).getClass());
            assertEquals(titles[i], title(menu));
            assertEquals(i, list.getCheckedItemPosition());
        }
        // Position 4 has no screen of its own: the test expects FragmentMain and the first title
        // to remain.
        list.performItemClick(null, 4, 4);
        assertEquals(FragmentMain.class, shown(menu).getClass());
        assertEquals(titles[0], title(menu));
    }

    @Test
    public void dashboardOpensItsScreensAndBackReturnsToTheMainScreen() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        ListView list = (ListView) menu.findViewById(R.id.list_navigation_menu);
        // The three buttons match drawer positions 1, 2 and 3, so the checked row is i + 1, for
        // example 2 for the timer. Back from each screen restores FragmentMain and row 0.
        int[] buttons = {R.id.btn_catalog, R.id.btn_timer, R.id.btn_notepad};
        Class<?>[] screens = {FragmentCatalog.class, FragmentTimer.class, FragmentNotepadViewPager.class};
        for (int i = 0; i < 3; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], shown(menu).getClass());
            assertEquals(i + 1, list.getCheckedItemPosition());
            menu.onBackPressed();
            assertEquals(FragmentMain.class, shown(menu).getClass());
            assertEquals(0, list.getCheckedItemPosition());
        }
        // The journal button is expected to carry no click listener.
        assertFalse(menu.findViewById(R.id.btn_journal).hasOnClickListeners());
    }

    @Test
    public void backOnTheMainScreenAsksAndYesSavesFavouritesAndEnds() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        // On the main screen Back opens an exit dialog instead of leaving.
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.exit_dialog_message_txt), shadowOf(dialog).getMessage().toString());
        // The favourites file must not exist yet, so its presence after Yes proves the positive
        // button wrote it.
        assertFalse(menu.getFileStreamPath("file_favorite_practice.txt").exists());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before checking the file and the killed process.
        ShadowLooper.idleMainLooper();
        assertTrue(menu.getFileStreamPath("file_favorite_practice.txt").exists());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void positionExtraOpensThatScreen() {
        // A "position" extra of 1 selects the catalog, the same screen drawer position 1 gives.
        Intent intent = new Intent().putExtra("position", 1);
        ActivityNavigationMenu menu = AppStart.navigationMenu(intent).get();
        assertEquals(FragmentCatalog.class, shown(menu).getClass());
    }
}
