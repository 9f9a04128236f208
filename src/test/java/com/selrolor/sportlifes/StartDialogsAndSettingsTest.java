/*
 * Checks what app start does with dialogs, purchases and sound. dialogsOfAStart builds a new menu
 * and returns the titles of only the dialogs that start showed. State is read from the "settings"
 * shared preferences under TAG_DATE_SHOW_RATE, disabledADS and disabledMusic. Whether a sound
 * plays is read through reflection on the player held by SoundPlayerUtil's track objects.
 */
package com.selrolor.sportlifes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.selrolor.sportlifes.billing.util.IabHelper;
import com.selrolor.sportlifes.util.SharedPreferencesUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The rate and update dialogs, ads and purchases at start, and the sound setting.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDialogsAndSettingsTest {

    @After
    public void nothingBought() {
        // Resets the purchase after each test so the next one starts unbought.
        IabHelper.setPurchased("ads_disable", false);
    }

    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    private ActivityNavigationMenu menu;

    /** Titles of the dialogs one start shows. */
    private List<String> dialogsOfAStart() {
        // The shown-dialog list keeps growing across starts within a test, so only the tail after
        // before belongs to this start.
        int before = ShadowDialog.getShownDialogs().size();
        menu = AppStart.navigationMenu();
        List<String> titles = new ArrayList<String>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(before, shown.size())) {
            // The cast expects every dialog a start shows to be an AlertDialog.
            titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        return titles;
    }

    @Test
    public void rateDialogOnceADayUntilNotAskAndUpdateDialogOnlyOnTheFirstStart() {
        Context context = RuntimeEnvironment.getApplication();
        String rate = context.getString(R.string.rate_dialog_title_txt);
        String update = context.getString(R.string.congratulation_upgrade_app_title_txt);
        // The first start shows the rate dialog and then the update dialog; a second start on the
        // same day shows neither.
        assertEquals(List.of(rate, update), dialogsOfAStart());
        assertEquals(List.of(), dialogsOfAStart());

        // Backdating the stored rate date makes the rate dialog due again, but not the update
        // dialog; its positive button opens the store link.
        settings().edit().putString("TAG_DATE_SHOW_RATE", "2000-01-01").commit();
        assertEquals(List.of(rate), dialogsOfAStart());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.url_rate_app_google), shadowOf(menu).getNextStartedActivity().getDataString());

        settings().edit().putString("TAG_DATE_SHOW_RATE", "2000-01-01").commit();
        assertEquals(List.of(rate), dialogsOfAStart());
        // The neutral button stops the rate dialog for good: even a backdated date afterwards
        // shows nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        settings().edit().putString("TAG_DATE_SHOW_RATE", "2000-01-01").commit();
        assertEquals(List.of(), dialogsOfAStart());
    }

    @Test
    public void inventoryAtStartIsSavedAndDecidesTheBanner() {
        ActivityNavigationMenu menu = AppStart.navigationMenu();
        // The default passed is the opposite of the expected value, so the assertion proves the
        // start wrote false; the later read does the same for true.
        assertFalse(settings().getBoolean("disabledADS", true));
        assertEquals(View.VISIBLE, ((ViewGroup) menu.findViewById(R.id.ads_layout)).getChildAt(0).getVisibility());

        IabHelper.setPurchased("ads_disable", true);
        menu = AppStart.navigationMenu();
        assertTrue(settings().getBoolean("disabledADS", false));
        assertTrue(SharedPreferencesUtil.isAdsDisabled());
        assertEquals(View.GONE, ((ViewGroup) menu.findViewById(R.id.ads_layout)).getChildAt(0).getVisibility());
    }

    private static MediaPlayer player(String track) throws Exception {
        // Reads the private track field of the object getTrackByName returns. getDeclaredField
        // finds only fields declared on that exact class, and both calls must return the same
        // object.
        Field field = SoundPlayerUtil.getTrackByName(track).getClass().getDeclaredField("track");
        field.setAccessible(true);
        return (MediaPlayer) field.get(SoundPlayerUtil.getTrackByName(track));
    }

    private static boolean playing(String track) throws Exception {
        return player(track).isPlaying();
    }

    @Test
    public void soundCheckBoxIsSavedStartsOrStopsTheMusicAndRulesEveryClickSound() throws Exception {
        AppStart.navigationMenu();
        // The second start has saved settings but no sound choice yet: sound stays off.
        AppStart.navigationMenu();
        // The preference screen is built on its own, outside the menu.
        ActivityPreference preference = Robolectric.buildActivity(ActivityPreference.class).setup().get();
        CheckBox sound = (CheckBox) preference.findViewById(R.id.preference_sound_check);
        assertFalse(sound.isChecked());
        // A call the player's state does not allow fails as on a phone.
        shadowOf(player("music_background")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

        // Checking the box stores disabledMusic as true and starts the background music. While it
        // stays checked, checkPlayMusic plays the click sound.
        sound.performClick();
        assertTrue(settings().getBoolean("disabledMusic", false));
        assertTrue(playing("music_background"));
        SoundPlayerUtil.checkPlayMusic("sound_click_all");
        assertTrue(playing("sound_click_all"));

        // Unchecking stores false, stops the music and keeps the click sound from playing.
        sound.performClick();
        assertFalse(settings().getBoolean("disabledMusic", true));
        assertFalse(playing("music_background"));
        SoundPlayerUtil.checkPlayMusic("sound_click_all");
        assertFalse(playing("sound_click_all"));

        // Sound turned on again plays again.
        sound.performClick();
        assertTrue(playing("music_background"));

        // The back icon in the custom action bar finishes the preference screen.
        preference.getSupportActionBar().getCustomView().findViewById(R.id.back_action_bar).performClick();
        assertTrue(preference.isFinishing());
    }
}
