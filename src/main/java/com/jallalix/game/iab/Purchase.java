package com.jallalix.game.iab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it in its purchase JSON.
 */
public class Purchase {
    final String sku;
    final String token;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString gives an empty string for a missing key instead of throwing; only malformed
        // JSON throws.
        sku = o.optString("productId");
        token = o.optString("purchaseToken");
    }

    public String getSku() {
        return sku;
    }
}
