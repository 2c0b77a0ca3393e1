/*
 * Submits a review for one order with a comment, a delivery time and a rating per product
 * variation. getParameters flattens the ratings into one string.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class SubmitReviewRequest extends AbstractRequest {
    private int orderId;
    private String comment;
    private int deliveryTime;
    /**
     * Keys are product variation ids and values are their rates. The map must not be null, because
     * getParameters iterates it directly.
     */
    private HashMap<Integer,Integer> productVariationArray;

    public SubmitReviewRequest(int orderId, String comment, int deliveryTime, HashMap<Integer, Integer> productVariationArray) {
        this.orderId = orderId;
        this.comment = comment;
        this.deliveryTime = deliveryTime;
        this.productVariationArray = productVariationArray;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/restaurant/order-review-submit";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("orderId", ""+ orderId);
        parameters.put("comment", comment);
        parameters.put("deliveryTime", ""+deliveryTime);
        // Entries are sent as "variationId;rate" separated by commas
        String ratePairs = "";
        // Keys come in HashMap order, not insertion order; {12=4, 15=5} gives "12;4,15;5," before
        // the trailing comma is removed.
        for(int i : productVariationArray.keySet()) {
            ratePairs += i + ";" +productVariationArray.get(i) +",";
        }
        // An empty map leaves ratePairs as "", and this check keeps substring from being called
        // with -1.
        if (ratePairs.length() > 0) {
            ratePairs = ratePairs.substring(0, ratePairs.length() - 1);
        }
        parameters.put("productVariationArray", ratePairs);
        return parameters;
    }
}
