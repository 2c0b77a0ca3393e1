/*
 * Turns a cart of foods and quantities into coupon-lookup parameters. The cart is serialized as
 * JSON, sent with a special-order flag and an optional preorder date.
 */
package com.syvarex.android.api.requests;

import com.google.gson.Gson;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCouponsRequest extends AbstractRequest {
    public String vendorCode;
    public HashMap<Food, Integer> foods;
    public String preorderDate;
    public boolean isSpecial;

    public GetCouponsRequest(String vendorCode, HashMap<Food, Integer> foods, String preorderDate, boolean isSpecial) {
        this.vendorCode = vendorCode;
        this.foods = foods;
        this.preorderDate = preorderDate;
        this.isSpecial = isSpecial;
    }



    public String getVendorCode() {
        return vendorCode;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<String, String>();
        ArrayList<FoodTopping> listFood = new ArrayList<>();
        // Each map entry becomes one FoodTopping holding the id, quantity and selected topping
        // ids. HashMap iteration decides the array order, so that order is unspecified. A null
        // foods map throws a NullPointerException here.
        for (Food food : foods.keySet()) {
            listFood.add(new FoodTopping(food.getId(), foods.get(food), food.getSelectedToppingsId()));
        }
        params.put("isSpecial",isSpecial? "1":"0");
        params.put("products", new Gson().toJson(listFood));
        // A preorder date that ValidatorHelper.isValidString rejects is sent as an empty string
        // instead of being left out.
        params.put("preorderDate", ValidatorHelper.isValidString(preorderDate) ? preorderDate :"");

        return params;
    }
}
