/*
 * Checks the five-item popup behind the settings icon: item 0 removes ads through billing, 1
 * shares, 2 opens the settings screen, 3 rates and 4 exits. The popup is found by walking the
 * newest window's views, and choose reopens it before every click. IabHelper.setPurchased decides
 * whether ads_disable counts as bought, and the @After resets it to unbought after each test.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.selrolor.sportlifes.billing.util.IabHelper;
import com.selrolor.sportlifes.util.BillingUtil;
import com.selrolor.sportlifes.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The settings icon's popup menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {

    @After
    public void nothingBought() {
        IabHelper.setPurchased("ads_disable", false);
    }

    /** Opens the popup with the settings icon and returns its list of items. */
    private static ListView openPopup(ActivityNavigationMenu menu) {
        // The popup gets its own window, which is the last entry in the window manager's list.
        menu.findViewById(R.id.settings_action_bar).performClick();
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return findList(windows.get(windows.size() - 1));
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView found, or null when the tree holds
        // none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void choose(ActivityNavigationMenu menu, int position) {
        ListView list = openPopup(menu);
        // A real row view from the adapter is passed as the clicked view, rather than null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    private static View banner(ActivityNavigationMenu menu) {
        // The banner is the first child of ads_layout.
        return ((ViewGroup) menu.findViewById(R.id.ads_layout)).getChildAt(0);
    }

    @Test
    public void removeAdsStaysUnpaidUntilBoughtThenHidesTheBannerAndTheItem() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        assertEquals(5, openPopup(menu).getAdapter().getCount());
        // Unpaid, item 0 leaves ads enabled and the banner visible.
        choose(menu, 0);
        assertFalse(SharedPreferencesUtil.isAdsDisabled());
        assertEquals(View.VISIBLE, banner(menu).getVisibility());

        // Once the purchase is marked, item 0 disables ads and hides the banner, and the popup
        // drops that item: four entries with share first.
        IabHelper.setPurchased(BillingUtil.sku_ads_disable, true);
        choose(menu, 0);
        assertTrue(SharedPreferencesUtil.isAdsDisabled());
        assertEquals(View.GONE, banner(menu).getVisibility());
        ListView list = openPopup(menu);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(menu.getString(R.string.menu_share_txt), list.getAdapter().getItem(0).toString());
    }

    @Test
    public void shareAndRateOpenTheirIntentsOrTheNoConnectionAlert() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        // The store link is appended to the share text after a single space.
        String store = menu.getString(R.string.url_rate_app_google);
        choose(menu, 1);
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(menu.getString(R.string.share_text_perfect_app) + " " + store, share.getStringExtra(Intent.EXTRA_TEXT));
        choose(menu, 3);
        assertEquals(store, shadowOf(menu).getNextStartedActivity().getDataString());

        // Disconnected, share and rate start nothing and show the connection alert, which is
        // dismissed so the next pass reads its own alert.
        AppStart.disconnect(menu);
        for (int position : new int[] {1, 3}) {
            choose(menu, position);
            assertNull(shadowOf(menu).getNextStartedActivity());
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(menu.getString(R.string.connection_problem_dialog_title_txt), shadowOf(alert).getTitle().toString());
            alert.dismiss();
        }
    }

    @Test
    public void generalSettingsAndExit() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        // Item 2 starts ActivityPreference and item 4 opens the exit dialog.
        choose(menu, 2);
        assertEquals(ActivityPreference.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        choose(menu, 4);
        assertEquals(menu.getString(R.string.exit_dialog_title_txt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
