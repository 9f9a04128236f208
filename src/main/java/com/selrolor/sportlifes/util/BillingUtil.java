/*
 * Reads the purchase state of six in-app products through IabHelper and stores it through
 * SharedPreferencesUtil. billingInit must run first: it keeps the context, loads the six SKU ids
 * from string resources, creates the shared helper and starts its setup. The inventory is queried
 * only when setup succeeds. mGotInventoryListener then writes one persisted flag per SKU and
 * refreshes ad visibility in ActivityNavigationMenu. All state is static, so one initialization
 * serves the whole process.
 */
package com.selrolor.sportlifes.util;

import android.content.Context;

import com.selrolor.sportlifes.ActivityNavigationMenu;
import com.selrolor.sportlifes.R;
import com.selrolor.sportlifes.billing.util.IabHelper;
import com.selrolor.sportlifes.billing.util.IabResult;
import com.selrolor.sportlifes.billing.util.Inventory;
import com.selrolor.sportlifes.billing.util.Purchase;

public class BillingUtil
{
    public static final String BASE64_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkJ6MDLto51hPEUSNcahRWV3M1ob7M2jr9F+6BGdFvzc3FkUV2UQWX8DqVbVXVLBPKgJlQnPp0UYNWXcJUDmufhNDPfFr1r6/zTX88DfpUtFgbb76OZQ5vp9PhwYLwipcbC6myzsHKRj5IeeMB2etgwhGcVtcvdpmxz9QdehNDydxFH+SxX3bIqoYVlA8qnv4ELow532lBP2UPkmV7fIxE7FLDvzJo3d0m7O4lH33cWwDeufJIyEuvc+spOyqQA2JjVi01h3VAwOybhg8cbiU+55Gn6Fe3ha7uv/VyiNaldSQYCRPXxLzF0cLTUur86PKm+MB8zPzH17bRGoAYIjQ9QIDAQAB";
    /**
     * Kept from billingInit because the inventory callback has no context of its own and needs one
     * to reach SharedPreferences.
     */
    private static Context context;
    /**
     * SKU ids read from resources in billingInit; they stay null until then, and the inventory
     * listener looks up purchases by these values.
     */
    public static String sku_ads_disable;
    public static String sku_training_on_force_disable;
    public static String sku_four_split_strength_muscle_fire_disable;
    public static String sku_muscle_building_program_scott_dorn_disable;
    public static String sku_training_program_amanda_latona_disable;
    public static String sku_training_program_ani_partin_disable;
    /**
     * Shared helper, replaced on each billingInit call; the setup callback reads this field, so it
     * queries with whichever helper was created last.
     */
    public static IabHelper mHelper;
    public static final int RC_REQUEST = 1001;

    public static void billingInit (Context context1)
    {
        context = context1;

        // get SKU products license
        sku_ads_disable = context.getResources().getString(R.string.sku_ads_disable);
        sku_training_on_force_disable = context.getResources().getString(R.string.sku_training_on_force_disable);
        sku_four_split_strength_muscle_fire_disable = context.getResources().getString(R.string.sku_four_split_strength_muscle_fire_disable);
        sku_muscle_building_program_scott_dorn_disable = context.getResources().getString(R.string.sku_muscle_building_program_scott_dorn_disable);
        sku_training_program_amanda_latona_disable = context.getResources().getString(R.string.sku_training_program_amanda_latona_disable);
        sku_training_program_ani_partin_disable = context.getResources().getString(R.string.sku_training_program_ani_partin_disable);

        // instance mHelper
        mHelper = new IabHelper(context, BASE64_PUBLIC_KEY);
        mHelper.enableDebugLogging(false);

        // start setup process for in-app billing, then query the inventory
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            public void onIabSetupFinished(IabResult result)
            {
                // On a failed setup no query runs, and the flags already stored in preferences
                // stay as they were.
                if (result.isSuccess())
                    mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    public static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            // A failed query leaves every saved flag untouched; a successful one overwrites all
            // six, so a SKU missing from the inventory is stored as false.
            if (!result.isFailure())
            {
                Purchase premiumPurchase;

                // save purchase state of each product
                premiumPurchase = inventory.getPurchase(sku_ads_disable);
                // A flag is true only when the inventory holds a purchase for the SKU and
                // verifyDeveloperPayload accepts it. savePurchase also updates the in-memory flag,
                // so the ads call after the six saves sees this query's result.
                SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_ADS, (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

                premiumPurchase = inventory.getPurchase(sku_training_on_force_disable);
                SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_TRAINING_ON_FORCE, (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

                premiumPurchase = inventory.getPurchase(sku_four_split_strength_muscle_fire_disable);
                SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_FOUR_SPLIT_STRENGTH_MUSCLE_FIRE, (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

                premiumPurchase = inventory.getPurchase(sku_muscle_building_program_scott_dorn_disable);
                SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_MUSCLE_BUILDING_PROGRAM_SCOTT_DORN, (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

                premiumPurchase = inventory.getPurchase(sku_training_program_amanda_latona_disable);
                SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_TRAINING_PROGRAM_AMANDA_LATONA, (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

                premiumPurchase = inventory.getPurchase(sku_training_program_ani_partin_disable);
                SharedPreferencesUtil.savePurchase(context, SharedPreferencesUtil.Purchase.DISABLE_TRAINING_PROGRAM_ANI_PARTIN, (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase)));

                // update UI state
                ActivityNavigationMenu.ads.show(!SharedPreferencesUtil.isAdsDisabled());
            }
        }
    };

    /**
     * Reads the developer payload but returns true for every purchase, so each flag depends only
     * on whether the inventory contains the SKU. A null purchase must be filtered out before the
     * call, as the listener does.
     */
    public static boolean verifyDeveloperPayload(Purchase p)
    {
        p.getDeveloperPayload();
        return true;
    }
}
