/*
 * Parses one product listing from a JSON string into its id, type, price, title and description,
 * keeping the raw JSON and the caller's item type alongside.
 */
package com.midevex.teachingparrot.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines an in-app product or a subscription.
 */
public final class SkuDetails {
    String itemType;
    String productId;
    String type;
    String price;
    String title;
    String description;
    String json;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        // Malformed JSON throws JSONException; a missing key becomes an empty string through
        // optString, so getSku returns an empty string when productId is absent.
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    public final String getSku() {
        return productId;
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }
}
