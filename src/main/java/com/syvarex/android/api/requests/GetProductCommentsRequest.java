/*
 * Joins the ids of every food in a FoodVariationContainer into one comma-separated variationIds
 * parameter.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.FoodVariationContainer;

import java.util.HashMap;

public class GetProductCommentsRequest extends AbstractRequest {
    public final FoodVariationContainer variationContainer;

    public GetProductCommentsRequest(FoodVariationContainer variationContainer) {
        this.variationContainer = variationContainer;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        final StringBuilder variationIds = new StringBuilder("");
        // A null container or an empty food list still sends the variationIds key, with an empty
        // string as its value.
        if (variationContainer != null && ValidatorHelper.listSize(variationContainer.getFoods()) > 0) {
            for (int i = 0; i < variationContainer.getFoods().size(); i++) {
                variationIds.append(String.valueOf(variationContainer.getFoods().get(i).getId()));
                // The comma goes between ids but not after the last one, so ids 4, 9 and 15 become
                // 4,9,15.
                if (i != variationContainer.getFoods().size() - 1)
                    variationIds.append(",");
            }
        }
        params.put("variationIds", variationIds.toString());
        return params;
    }
}
