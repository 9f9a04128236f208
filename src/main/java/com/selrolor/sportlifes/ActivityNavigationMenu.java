/*
 * Runs the app's main screen: a full-screen activity with a sliding drawer whose first four
 * positions each swap one fragment into a shared container and record a matching app state through
 * ViewUtil. On creation it loads settings, registers sound tracks, starts billing and the ad
 * banner, and fills PlayerModel's practice list before any fragment is created. It then offers the
 * rating dialog at most once per calendar day and the upgrade dialog only until its flag is saved.
 * A custom action bar built in onCreateOptionsMenu supplies the open and back buttons whose
 * visibility the drawer callbacks, the button handlers and displayView keep in step. A popup menu
 * routes to purchase, share, settings, rate and exit actions, and the ad-removal purchase returns
 * through onActivityResult into the billing helper, whose callback stores the purchase and
 * refreshes the banner.
 */
package com.selrolor.sportlifes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrolor.sportlifes.adapter.NavigationMenuListAdapter;
import com.selrolor.sportlifes.ads.AdMobController;
import com.selrolor.sportlifes.ads.interface_p.AdsControllerBase;
import com.selrolor.sportlifes.billing.util.IabHelper;
import com.selrolor.sportlifes.billing.util.IabResult;
import com.selrolor.sportlifes.billing.util.Purchase;
import com.selrolor.sportlifes.dialog.CongratulationUpdateAppDialog;
import com.selrolor.sportlifes.model.NavigationMenuItem;
import com.selrolor.sportlifes.model.PlayerModel;
import com.selrolor.sportlifes.model.PracticeModel;
import com.selrolor.sportlifes.shared_const.PracticeTypeConst;
import com.selrolor.sportlifes.shared_const.StateAppTypeConst;
import com.selrolor.sportlifes.util.BillingUtil;
import com.selrolor.sportlifes.util.ConnectionDetectorUtil;
import com.selrolor.sportlifes.util.FileUtil;
import com.selrolor.sportlifes.util.FontUtil;
import com.selrolor.sportlifes.util.SharedPreferencesUtil;
import com.selrolor.sportlifes.util.ViewUtil;
import com.selrolor.sportlifes.util.sound.SoundPlayerUtil;
import com.google.android.gms.plus.PlusShare;

import java.util.ArrayList;
import java.util.Date;

public class ActivityNavigationMenu extends ActionBarActivity implements PopupMenu.OnMenuItemClickListener {
    private CharSequence mTitle;
    /**
     * Drawer titles from resources, indexed both by drawer position and, in onCreateOptionsMenu,
     * by the stored app state.
     */
    private String[] navMenuTitles;
    /**
     * Recycled as soon as the five icon ids are read in onCreate, so it must not be used after
     * that.
     */
    private TypedArray navMenuIcons;
    private ArrayList<NavigationMenuItem> navDrawerItems;
    private NavigationMenuListAdapter sliderMenuListAdapter;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    /**
     * Links drawer open and close events to the action bar button swap; it must be synced in
     * onPostCreate and told about configuration changes or its state drifts from the drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    /**
     * Both buttons live in the custom action bar view and stay null until onCreateOptionsMenu has
     * run. One is visible at a time: this one while the drawer is closed, the back button while it
     * is open.
     */
    private ImageView menuActionBar;
    private ImageView menuBackActionBar;
    private RelativeLayout ads_layout; // Ads banner layout
    private Context context;

    /**
     * Public and static, so the banner controller can be reached without this activity instance.
     * It is replaced on every onCreate and refreshed by the purchase callback.
     */
    public static AdsControllerBase ads; // Controller of advertising

    private int mState = 0;
    private ConnectionDetectorUtil connectionDetector;
    /**
     * Overwritten by rateApplication and shareDialog just before each check, so it only reflects
     * the latest check.
     */
    private Boolean isInternetPresent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_menu);

        getWindow().setFlags(   // full screen mode
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Settings must be loaded first, because the ad flag, rating date and upgrade flag are
        // read from SharedPreferencesUtil further down.
        SharedPreferencesUtil.loadSettings(this); // loading settings app

        context = this;

        connectionDetector = new ConnectionDetectorUtil(context); // Check internet connectivity

        loadSoundAndMusic(); // load music and sound effects

        // Billing has to be set up here, because buy and onActivityResult both call
        // BillingUtil.mHelper.
        BillingUtil.billingInit(context); // Initialization of billing

        ads_layout = (RelativeLayout) findViewById(R.id.ads_layout);
        ads = new AdMobController(this, ads_layout);
        // The banner is shown only while no ad-removal purchase is recorded; the purchase callback
        // applies the same rule.
        ads.show(!SharedPreferencesUtil.isAdsDisabled());

        // Runs before displayView, so the practice list in PlayerModel is filled before any
        // fragment is created.
        initPlayerModel();

        mTitle = mDrawerTitle = getTitle();

        //navigation menu items
        navMenuTitles = getResources().getStringArray(R.array.slider_menu_items);

        //navigation drawer icons. Loading icons from xml
        navMenuIcons = getResources().obtainTypedArray(R.array.slider_menu_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_navigation_menu);
        ViewUtil.setListDivider(mDrawerList, this); // customize drawer list using the separator resource

        // Entries are added by fixed index 0 to 4, so both resource arrays need at least five
        // elements. A missing icon resolves to -1 through the default of getResourceId.
        navDrawerItems = new ArrayList<NavigationMenuItem>();

        // Adding appropriate data
        navDrawerItems.add(new NavigationMenuItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        navDrawerItems.add(new NavigationMenuItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavigationMenuItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavigationMenuItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavigationMenuItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));

        // Recycle the typed array
        navMenuIcons.recycle();

        // The adapter gets the application context rather than the activity, and it keeps its own
        // reference to navDrawerItems.
        sliderMenuListAdapter = new NavigationMenuListAdapter(getApplicationContext(), navDrawerItems);
        mDrawerList.setAdapter(sliderMenuListAdapter);

        // display params for menu item
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // enabling action bar app icon and behaving it as toggle button
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer, //nav menu toggle icon
                R.string.app_name, // nav drawer open - description for accessibility
                R.string.app_name // nav drawer close - description for accessibility
        ) {
            // Closing by swipe or by tapping outside also lands here, so the buttons stay correct
            // whichever way the drawer moves.
            public void onDrawerClosed(View view) {
                menuActionBar.setVisibility(View.VISIBLE);
                menuBackActionBar.setVisibility(View.GONE);
            }

            public void onDrawerOpened(View drawerView) {
                menuActionBar.setVisibility(View.GONE);
                menuBackActionBar.setVisibility(View.VISIBLE);
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Runs only on a fresh start; after a restore the fragment manager brings back the
        // previous fragment itself, and calling displayView would replace it.
        if (savedInstanceState == null) {
            // on first time display item main page
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                displayView(0);
            } else {
                // getInt returns 0 when the key is absent, so an intent with extras but no
                // "position" opens the main screen.
                int position = extras.getInt("position");
                displayView(position);
            }
        }

        // if click "not to show more Rate dialog," the flag disableRateGoogle = true, the Rate dialog will not be consulted
        String currentDateTimeString = (String) DateFormat.format("yyyy-MM-dd", new Date()); // get current date
        // The date string has day precision, so the dialog can appear at most once per calendar
        // day. The date is saved before the dialog opens, so dismissing it still counts as today's
        // showing. The saved "do not ask" flag suppresses it entirely.
        if (!currentDateTimeString.equals(SharedPreferencesUtil.getDateShowRateDialog()) && !SharedPreferencesUtil.getDisabledRateGoogle()) {
            SharedPreferencesUtil.setDateShowRateDialog(currentDateTimeString);
            SharedPreferencesUtil.saveDateShow(this);
            checkToRateAppDialog();
        }


        // The flag is saved before the dialog is shown, so it appears on a single launch only,
        // unless the stored setting is cleared.
        if (!SharedPreferencesUtil.getDialogUpgradeShow()) {
            SharedPreferencesUtil.setDialogUpgradeShow(true);
            SharedPreferencesUtil.saveDialogUpgradeShow(this);
            CongratulationUpdateAppDialog.showDialog(this);
        }

    }

    /**
     * Each track is registered under the name that later calls to checkPlayMusic pass in; only the
     * background track gets true as its last argument.
     */
    private void loadSoundAndMusic() {
        SoundPlayerUtil.addTrack(context, R.raw.music_background, "music_background", true);

        SoundPlayerUtil.addTrack(context, R.raw.sound_click_all, "sound_click_all", false);
        SoundPlayerUtil.addTrack(context, R.raw.sound_click_settings_menu, "sound_click_settings_menu", false);
        SoundPlayerUtil.addTrack(context, R.raw.sound_click_item_menu, "sound_click_item_menu", false);

        SoundPlayerUtil.addTrack(context, R.raw.sound_popup_show, "sound_popup_show", false);
        SoundPlayerUtil.addTrack(context, R.raw.sound_popup_warning, "sound_popup_warning", false);

        SoundPlayerUtil.addTrack(context, R.raw.sound_tick_timer, "sound_tick_timer", false);
    }

    /**
     * Favorites are prepared and the workout list parsed before the practice catalogue is rebuilt
     * from string-array resources.
     */
    private void initPlayerModel() {
        FileUtil.createFavoritePractice(this);
        PlayerModel.parserWorkoutList(this);

        ArrayList<PracticeModel> tempPractices = new ArrayList<PracticeModel>();

        //loading Resources.getIdentifier
        int lenI = PracticeTypeConst.names.length;
        // For each practice type name, dictionaryCount gives how many arrays exist. For a name n
        // with count 3, the arrays read are txt_n_0, txt_n_1 and txt_n_2.
        for (int i = 0; i < lenI; i++) {
            int lenJ = PracticeTypeConst.dictionaryCount.get(PracticeTypeConst.names[i]);
            for (int j = 0; j < lenJ; j++) {
                String idString = "txt_" + PracticeTypeConst.names[i] + "_" + j;
                // getIdentifier returns 0 when no such array exists, and getStringArray then
                // throws, so every counted array must be present.
                int resID = getResources().getIdentifier(idString, "array", getPackageName());
                String[] tempPractice = getResources().getStringArray(resID);

                PracticeModel practiceModel = new PracticeModel();
                // The id is the index within its own type, so ids repeat across types and only the
                // pair of type and id is unique.
                practiceModel.setId(j);
                practiceModel.setName(tempPractice[0]);
                // Elements 1 to 3 must be integer text; anything else makes parseInt throw and
                // stops onCreate.
                practiceModel.setType(Integer.parseInt(tempPractice[1])); // type
                practiceModel.setEquipment(Integer.parseInt(tempPractice[2])); // equipment.
                practiceModel.setComplexity(Integer.parseInt(tempPractice[3])); // complexity
                // The fifth element is optional; practices without it keep whatever url
                // PracticeModel starts with.
                if (tempPractice.length > 4) practiceModel.setUrl(tempPractice[4]); // URL to picture
                tempPractices.add(practiceModel);
            }
        }
        PlayerModel.setPractices(tempPractices);
    }

    /**
     * Positions 0 to 3 each replace the shared container and record the matching app state.
     * Position 4, or any other value, matches no case, so fragment stays null and the drawer is
     * left as it was.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                fragment = new FragmentMain();
                ft.replace(R.id.frame_container_navigation_menu, fragment).commit();
                ViewUtil.setStateApp(StateAppTypeConst.MAIN);
                break;
            case 1:
                fragment = new FragmentCatalog();
                ft.replace(R.id.frame_container_navigation_menu, fragment).commit();
                ViewUtil.setStateApp(StateAppTypeConst.CATALOG);
                break;
            case 2:
                fragment = new FragmentTimer();
                ft.replace(R.id.frame_container_navigation_menu, fragment).commit();
                ViewUtil.setStateApp(StateAppTypeConst.TIMER);
                break;
            case 3:
                fragment = new FragmentNotepadViewPager();
                ft.replace(R.id.frame_container_navigation_menu, fragment).commit();
                ViewUtil.setStateApp(StateAppTypeConst.NOTEPAD);
                break;

            default:
                break;
        }

        // Only a real switch updates the checked row, the title and the drawer; the null checks
        // cover calls made before onCreateOptionsMenu has found the buttons.
        if (fragment != null) {
            mDrawerList.setItemChecked(position, true);
            mDrawerList.setSelection(position);
            ViewUtil.setTitleActionBar(this, navMenuTitles[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
            if (menuActionBar != null) {
                menuActionBar.setVisibility(View.VISIBLE);
            }
            if (menuBackActionBar != null) {
                menuBackActionBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Syncing after onPostCreate lets the toggle read the drawer state restored by the framework.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list position is passed straight through, so drawer row order must match the
            // cases in displayView.
            displayView(position);
            SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
        }
    }

    /**
     * The default menu is replaced by a custom action bar view, and its title and buttons are then
     * looked up from the activity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // set up custom action bar with settings and Home buttons
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_action_bar_menu);
        // set color action bar
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_action_bar));
        // set OnClickListener on action bar icons
        TextView textView = (TextView) findViewById(R.id.actionbar_title);
        // The font file name must match an asset that FontUtil can load.
        FontUtil.onLoadFontToTextView(this, textView, "Days.otf");

        menuActionBar = (ImageView) findViewById(R.id.menu_action_bar);
        menuBackActionBar = (ImageView) findViewById(R.id.menu_back_action_bar);
        // The back button starts hidden because the drawer starts closed.
        menuBackActionBar.setVisibility(View.GONE);

        menuActionBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menuActionBar.setVisibility(View.GONE);
                menuBackActionBar.setVisibility(View.VISIBLE);
                mDrawerLayout.openDrawer(mDrawerList);


                SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
            }
        });
        menuBackActionBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                menuActionBar.setVisibility(View.VISIBLE);
                menuBackActionBar.setVisibility(View.GONE);
                mDrawerLayout.closeDrawer(mDrawerList);

                SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
            }
        });
        // The app state value is used directly as an index into the drawer titles, so every state
        // set by displayView must also be a valid drawer position.
        ViewUtil.setTitleActionBar(this, navMenuTitles[ViewUtil.getStateApp()]);

        return super.onCreateOptionsMenu(menu);
    }

    // Summon menu
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.main, popup.getMenu());
        if (SharedPreferencesUtil.isAdsDisabled()) {
            // Hides the item by index 0, so the remove-ads entry must stay first in the menu
            // resource.
            popup.getMenu().getItem(0).setVisible(false); // hide menu item ( remove ads ).
        }
        popup.show();

        SoundPlayerUtil.checkPlayMusic("sound_click_settings_menu");
    }

    /**
     * Returns false for ids it does not know, so the click is left to other handlers.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean result = true;
        SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
        switch (item.getItemId()) {
            case R.id.menu_remove_ads:
                buy();
                break;
            case R.id.menu_share:
                shareDialog();
                break;
            case R.id.menu_general_settings:
                preferenceDialog();
                break;
            case R.id.menu_rate:
                rateApplication();
                break;
            case R.id.menu_exit:
                exitDialog();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /* settings
     * Function to display the general settings
     * */
    private void preferenceDialog() {

        Intent intent = new Intent(this, ActivityPreference.class);
        startActivity(intent);
    }

    /* rate
     * Function to rate the application
     * */
    private void rateApplication() {
        // Connectivity is checked on every call; without a connection an alert is shown instead of
        // opening the store page.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(getResources().getString(R.string.url_rate_app_google)));
            startActivity(intent);
        } else {
            ViewUtil.showAlertDialog(this);
        }
    }

    /* share
     * Function to forward
     * */
    private void shareDialog() {
        isInternetPresent = connectionDetector.isConnectingToInternet();
        if (isInternetPresent) {
            SoundPlayerUtil.checkPlayMusic("sound_popup_show");

            // The share intent is started with request code 0, so its result also passes through
            // onActivityResult, where the billing helper gets the first chance to claim it.
            Intent shareIntent = new PlusShare.Builder(this).setType("text/plain").setText(getResources().getString(R.string.share_text_perfect_app)).setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.selrolor.sportlifes")).getIntent();
            startActivityForResult(shareIntent, 0);
        } else {
            ViewUtil.showAlertDialog(this);
        }
    }

    // Event when pressing the hardware button
    @Override
    public void onBackPressed() { // override event when pressed the hardware button
        // From any other screen, Back returns to the main fragment and mirrors displayView(0) step
        // by step; only on the main screen does it offer to exit.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (ViewUtil.getStateApp() != StateAppTypeConst.MAIN) { // if not the main screen of app
            ft.replace(R.id.frame_container_navigation_menu, new FragmentMain()).commit();
            mDrawerList.setItemChecked(0, true);
            mDrawerList.setSelection(0);
            ViewUtil.setStateApp(StateAppTypeConst.MAIN);
            ViewUtil.setTitleActionBar(this, navMenuTitles[0]);
            SoundPlayerUtil.checkPlayMusic("sound_click_item_menu");
        } else { // root screen
            exitDialog();
        }
    }

    /* Rate
     * Function to check the rate of applications
     * */
    private void checkToRateAppDialog() {
        SoundPlayerUtil.checkPlayMusic("sound_popup_show");

        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.rate_dialog_title_txt)).setMessage(getResources().getString(R.string.rate_dialog_message_txt)).setIcon(getResources().getDrawable(R.drawable.star_favorite_select)).setNegativeButton(getResources().getString(R.string.rate_dialog_later_btn), null) // do nothing
                .setPositiveButton(getResources().getString(R.string.rate_dialog_rate_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rateApplication();
                    }
                }).setNeutralButton(getResources().getString(R.string.rate_dialog_not_ask_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // set disabledRateGoogle = true we will not offer to appraise the app repeatedly
                SharedPreferencesUtil.saveDisabledRateGoogle(getBaseContext(), true);
            }
        }).create().show();
    }

    /* exit dialog
     * Function to show an exit from app dialog for user
     * */
    private void exitDialog() {

        SoundPlayerUtil.checkPlayMusic("sound_popup_show");
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.exit_dialog_title_txt)).setMessage(getResources().getString(R.string.exit_dialog_message_txt)).setIcon(getResources().getDrawable(R.drawable.exit_dialog_icon)).setNegativeButton(getResources().getString(R.string.no_txt), null) // do nothing
                .setPositiveButton(getResources().getString(R.string.yes_txt), new DialogInterface.OnClickListener() {
                    // Favorites are written before the process is killed, because nothing after
                    // killProcess runs.
                    public void onClick(DialogInterface dialog, int which) {
                        // save favorite practices
                        FileUtil.saveFavoritePractice(ActivityNavigationMenu.this);
                        // exit from the application
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).create().show();
    }

    /**
     * The purchase starts only while ads are still enabled, so an owner of the purchase is never
     * charged again. Request code 1001 is what lets the billing helper recognise the result in
     * onActivityResult.
     */
    private void buy() {
        if (!SharedPreferencesUtil.isAdsDisabled()) {
            try {
                // empty developer payload
                String payload = "";
                BillingUtil.mHelper.launchPurchaseFlow(this, BillingUtil.sku_ads_disable, 1001, mPurchaseFinishedListener, payload);
            } catch (Error e) {
            }
        }
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed result is ignored. A successful one is applied only if the payload passes
        // verification and the SKU is the ad-removal product.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                return;
            } else if (BillingUtil.verifyDeveloperPayload(purchase)) {
                if (purchase.getSku().equals(BillingUtil.sku_ads_disable)) {
                    SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_ADS, true);
                    // show receives the inverse of the stored flag, the same rule onCreate uses,
                    // so the banner reflects the purchase without a restart.
                    ads.show(SharedPreferencesUtil.isAdsDisabled() ? false : true);
                }
            }
        }
    };

    /**
     * Results the billing helper does not handle, such as the share request, fall through to the
     * default handling.
     */
    @Override //The resulting activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Here is the purchase transaction
        if (!BillingUtil.mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
