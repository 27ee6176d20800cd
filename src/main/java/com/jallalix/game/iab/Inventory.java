/*
 * Holds purchases keyed by SKU and SKU details keyed by product id. Adding an entry with an
 * existing key replaces the earlier one, and getPurchase() returns null for an unknown SKU.
 */
package com.jallalix.game.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map skuDetailsMap = new HashMap();
    Map purchaseMap = new HashMap();

    Inventory() { }

    public Purchase getPurchase(String sku) {
        return (Purchase) purchaseMap.get(sku);
    }

    public List getPurchaseIds() {
        return new ArrayList(purchaseMap.keySet());
    }

    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }

    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getProductId(), d);
    }
}
