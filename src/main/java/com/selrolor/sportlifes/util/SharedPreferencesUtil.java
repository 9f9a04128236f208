/*
 * Keeps app settings and purchase flags in static fields backed by the private SharedPreferences
 * file named by SETTINGS. loadSettings must run before the getters mean anything: it copies stored
 * values into the fields, or sets defaults when the file is empty. savePurchase and the save
 * methods write a field and its key together, while the plain setters change only memory. A value
 * set that way persists only when a later save method writes it. Each save commits synchronously
 * on the calling thread.
 */
package com.selrolor.sportlifes.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil
{
    /**
     * One constant per purchasable product; savePurchase maps each to its own preference key and
     * field.
     */
    public enum Purchase {DISABLE_ADS,
                          DISABLE_TRAINING_ON_FORCE,
                          DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE,
                          DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN,
                          DISABLE_TRAINING_PROGRAM_AMANDA_LATONA,
                          DISABLE_TRAINING_PROGRAM_ANI_PARTIN};

    private static final String SETTINGS = "settings";

    // Tags preferences settings
    private static final String TAG_DISABLED_ADS = "disabledADS";
    private static final String TAG_DISABLE_TRAINING_ON_FORCE = "disableTrainingOnForce";
    private static final String TAG_DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE = "disableFourSplitStrengthMuscleFire";
    private static final String TAG_DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN = "disableMuscleBuildingProgramScottDorn";
    private static final String TAG_DISABLE_TRAINING_PROGRAM_AMANDA_LATONA = "disableTrainingProgramAmandaLatona";
    private static final String TAG_DISABLE_TRAINING_PROGRAM_ANI_PARTIN = "disableTrainingProgramAniPartin";
    private static final String TAG_DISABLED_RATE_GOOGLE = "disabledRateGoogle";
    private static final String TAG_DATE_SHOW_RATE = "dateShowRateDialog";
    private static final String TAG_DISABLED_MUSIC = "disabledMusic";

    // Variables preferences settings
    private static boolean disabledADS;
    private static boolean disableTrainingOnForce;
    private static boolean disableFourSplitStrengthMuscleFire;
    private static boolean disableMuscleBuildingProgramScottDorn;
    private static boolean disableTrainingProgramAmandaLatona;
    private static boolean disableTrainingProgramAniPartin;
    /**
     * The rate-dialog, upgrade-dialog and date values are stored under the literal keys
     * TAG_DISABLED_RATE_GOOGLE, TAG_DIALOG_UPGRADE_SHOW and TAG_DATE_SHOW_RATE, written out in
     * loadSettings and in the save methods rather than taken from the constants above. Any key
     * change must touch both the load and the save side.
     */
    private static boolean disabledRateGoogle;
    private static boolean disabledDialogUpgradeShow;
    private static String dateShowRateDialog;
    /**
     * Persisted under TAG_DISABLED_MUSIC by saveEnabledMusic and read back from the same key in
     * loadSettings; false when that key is absent.
     */
    private static boolean enabledMusic;

    public static boolean isAdsDisabled()
    {
        return disabledADS;
    }
    public static boolean isTrainingOnForceDisabled()
    {
        return disableTrainingOnForce;
    }
    public static boolean isFourSplitStrengthMuscleFireDisabled()
    {
        return disableFourSplitStrengthMuscleFire;
    }
    public static boolean isMuscleBuildingProgramScottDornDisabled()
    {
        return disableMuscleBuildingProgramScottDorn;
    }
    public static boolean isTrainingProgramAmandaLatonaDisabled()
    {
        return disableTrainingProgramAmandaLatona;
    }
    public static boolean isTrainingProgramAniPartinDisabled()
    {
        return disableTrainingProgramAniPartin;
    }
    public static String getDateShowRateDialog() { return dateShowRateDialog; }
    /**
     * Changes memory only; saveDateShow persists the value.
     */
    public static void setDateShowRateDialog(String value) { dateShowRateDialog = value; }
    public static boolean getDisabledRateGoogle()
    {
        return disabledRateGoogle;
    }
    public static boolean getDialogUpgradeShow() { return disabledDialogUpgradeShow; }
    /**
     * Memory only; saveDialogUpgradeShow persists it. A null Boolean throws here when it is
     * unboxed into the field.
     */
    public static void setDialogUpgradeShow(Boolean value) { disabledDialogUpgradeShow = value; }
    /**
     * Memory only; saveDisabledRateGoogle both sets and persists the value.
     */
    public static void setDisabledRateGoogle(boolean value) { disabledRateGoogle = value; }
    public static boolean getEnabledMusic() { return enabledMusic; }
    /**
     * Memory only; saveEnabledMusic both sets and persists the value.
     */
    public static void setEnabledMusic(boolean value) { enabledMusic = value; }

    /**
     * Writes one product's flag to its key and mirrors it in the matching field, so the
     * is...Disabled getters reflect it at once. The boolean result of commit is ignored.
     */
    public static void savePurchase(Context context, Purchase purchase, boolean value)
    {
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();

        switch (purchase)
        {
            case DISABLE_ADS:
                editor.putBoolean(TAG_DISABLED_ADS, value);
                disabledADS = value;
                break;

            case DISABLE_TRAINING_ON_FORCE:
                editor.putBoolean(TAG_DISABLE_TRAINING_ON_FORCE, value);
                disableTrainingOnForce = value;
                break;

            case DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE:
                editor.putBoolean(TAG_DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE, value);
                disableFourSplitStrengthMuscleFire = value;
                break;

            case DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN:
                editor.putBoolean(TAG_DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN, value);
                disableMuscleBuildingProgramScottDorn = value;
                break;

            case DISABLE_TRAINING_PROGRAM_AMANDA_LATONA:
                editor.putBoolean(TAG_DISABLE_TRAINING_PROGRAM_AMANDA_LATONA, value);
                disableTrainingProgramAmandaLatona = value;
                break;

            case DISABLE_TRAINING_PROGRAM_ANI_PARTIN:
                editor.putBoolean(TAG_DISABLE_TRAINING_PROGRAM_ANI_PARTIN, value);
                disableTrainingProgramAniPartin = value;
                break;
        }

        // save
        editor.commit();
    }

    /**
     * Load settings application from SharedPreferences if the preferences empty then create the preferences and initializes the default values.
     *
     * @param context
     */
    public static void loadSettings(Context context)
    {
        // An empty store means first run: defaults are set in memory only and no key is written.
        // The store therefore stays empty, and later loads take this branch again until some save
        // method stores a key. Otherwise each missing key falls back to false, or to an empty
        // string for the date.
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);

        // initializes preferences values if preferences empty
        if( mSettings.getAll().size()==0 )
        {
            SharedPreferences.Editor editor = mSettings.edit();

            editor.clear();
            editor.commit();

            // Settings Application --> For the first time

            // updates global variables initialization default values
            disabledADS = false;
            disableTrainingOnForce = false;
            disableFourSplitStrengthMuscleFire = false;
            disableMuscleBuildingProgramScottDorn = false;
            disableTrainingProgramAmandaLatona = false;
            disableTrainingProgramAniPartin = false;
            disabledRateGoogle = false;
            disabledDialogUpgradeShow = false;
            dateShowRateDialog = "";
            enabledMusic = false;
        }
        else
        {
            disabledADS = mSettings.getBoolean(TAG_DISABLED_ADS, false);
            disableTrainingOnForce = mSettings.getBoolean(TAG_DISABLE_TRAINING_ON_FORCE, false);
            disableFourSplitStrengthMuscleFire = mSettings.getBoolean(TAG_DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE, false);
            disableMuscleBuildingProgramScottDorn = mSettings.getBoolean(TAG_DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN, false);
            disableTrainingProgramAmandaLatona = mSettings.getBoolean(TAG_DISABLE_TRAINING_PROGRAM_AMANDA_LATONA, false);
            disableTrainingProgramAniPartin = mSettings.getBoolean(TAG_DISABLE_TRAINING_PROGRAM_ANI_PARTIN, false);
            disabledRateGoogle = mSettings.getBoolean("TAG_DISABLED_RATE_GOOGLE", false);
            disabledDialogUpgradeShow = mSettings.getBoolean("TAG_DIALOG_UPGRADE_SHOW", false);
            dateShowRateDialog = mSettings.getString("TAG_DATE_SHOW_RATE", "");
            enabledMusic = mSettings.getBoolean(TAG_DISABLED_MUSIC, false);
        }
    }

    /**
     * Save date of showing the rate dialog to SharedPreferences
     *
     * @param context
     */
    public static void saveDateShow(Context context)
    {
        // Persists whatever dateShowRateDialog holds, so setDateShowRateDialog must run first for
        // a new date to be stored.
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();

        editor.putString("TAG_DATE_SHOW_RATE", dateShowRateDialog);
        editor.commit();
    }

    /**
     * Save dialog upgrade show to SharedPreferences
     *
     * @param context
     */
    public static void saveDialogUpgradeShow(Context context)
    {
        // Persists the in-memory upgrade flag last set by setDialogUpgradeShow or loadSettings.
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();

        editor.putBoolean("TAG_DIALOG_UPGRADE_SHOW", disabledDialogUpgradeShow);
        editor.commit();
    }

    /**
     * Save enabled music flag to SharedPreferences
     *
     * @param context
     */
    public static void saveEnabledMusic(Context context, boolean value)
    {
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();

        // The field is set before the write, so memory and storage agree once commit returns.
        enabledMusic = value;
        editor.putBoolean(TAG_DISABLED_MUSIC, enabledMusic);
        editor.commit();
    }

    /**
     * Save disabled rate Google Play to SharedPreferences
     *
     * @param context
     */
    public static void saveDisabledRateGoogle(Context context, boolean value)
    {
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();

        disabledRateGoogle = value;
        editor.putBoolean("TAG_DISABLED_RATE_GOOGLE", disabledRateGoogle);
        editor.commit();
    }

    /**
     * Save all application settings to SharedPreferences
     *
     * @param context
     */
    public static void saveAllSettings(Context context)
    {
        SharedPreferences mSettings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.commit();
    }
}
