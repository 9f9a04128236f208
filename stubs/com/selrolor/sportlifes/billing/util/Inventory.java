/*
 * Stand-in for the in-app billing helper's inventory (see IabHelper).
 */
package com.selrolor.sportlifes.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** The purchase of that product, or null when it was not bought. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
