/*
 * Gathers everything needed to place an order in mutable fields filled through setters: vendor,
 * product variations, cart foods with toppings, payment, address and customer details.
 * getParameters then flattens them into string parameters, joining the variations into an
 * id;quantity list and serializing the foods map to JSON. productVariations must therefore be set
 * first. Device and app values come from fields of this instance, while the store name and push
 * token are read from static MyApplication fields at build time. Some keys are always present,
 * with nulls sent as the text null; others appear only when set.
 */
package com.syvarex.android.api.requests;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;
import com.syvarex.android.model.ProductVariations;

import java.util.ArrayList;
import java.util.HashMap;

public class NewOrderRequest extends AbstractRequest {
    public String vendorId;
    /**
     * This list must be non-null by the time getParameters runs, because its size is read without
     * a check. An empty list sends an empty productVariations string.
     */
    public ArrayList<ProductVariations> productVariations;
    public String UDID;
    public String deviceType;
    public String customerComment;
    public String paymentType;
    public String expeditionType;
    public String voucherCode;
    public int addressId;
    public int cityId;
    public String address;
    public String phone;
    public String firstname;
    public String lastname;
    /**
     * Starts as an empty string, not null, so an untouched request sends an empty cellphone
     * instead of the text null.
     */
    public String cellphone = "";
    public String email;
    public String appVersion;
    public String appId;
    /**
     * Maps each cart food to its quantity and starts empty, so the loops can iterate it unless
     * setFoods supplies null. Because Food is the HashMap key, its equals and hashCode decide
     * which entries count as the same food.
     */
    public HashMap<Food, Integer> foods = new HashMap<>();
    /**
     * Defaults to ANDROID, but unlike the fixed client value in the other requests it has a setter
     * and is sent from this field.
     */
    public String client = "ANDROID";
    /**
     * The Gson annotation affects only Gson serialization of this object. getParameters writes the
     * preorderDate key itself.
     */
    @SerializedName("preorderDate")
    public String preOrderDate;
    public String bankCode;
    public int couponId;
    public boolean isSpecial;
    public boolean paidByCredit;
    public String reserverIdentity;

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * Returns an empty string for null and removes every space, so 0912 345 6789 becomes
     * 09123456789. getParameters sends the raw field, not this cleaned value.
     */
    public String getCellphone() {
        return cellphone == null ? "" : cellphone.replaceAll(" ", "");
    }

    public int getCityId() {
        return cityId;
    }

    public String getClient() {
        return client;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCustomerComment() {
        return customerComment;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public String getExpeditionType() {
        return expeditionType;
    }

    public String getFirstname() {
        return firstname;
    }

    @NonNull
    public ArrayList<FoodTopping> getFoodToppings() {
        ArrayList<FoodTopping> listFood = new ArrayList<>();
        for (Food food : foods.keySet()) {
            listFood.add(new FoodTopping(food.getId(), foods.get(food), food.getSelectedToppingsId()));
        }
        return listFood;
    }

    /**
     * Returns the field itself, so a caller's changes to the map show up in later parameter
     * building.
     */
    public HashMap<Food, Integer> getFoods() {
        return foods;
    }

    public String getLastname() {
        return lastname;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vendorId", vendorId + "");
        String productVar = "";
        int i = 0;
        // Throws a NullPointerException when productVariations was never set.
        int size = productVariations.size();
        // Each variation becomes id;quantity, with a comma after all but the last. Ids 7 and 9
        // with quantities 2 and 1 give 7;2,9;1.
        for (ProductVariations variation : productVariations) {
            productVar += variation.getId() + ";" + variation.getQuantity();
            if (i < size - 1)
                productVar += ",";
            i++;
        }
        params.put("productVariations", productVar);

        ArrayList<FoodTopping> listFood = new ArrayList<>();
        for (Food food : foods.keySet()) {
            listFood.add(new FoodTopping(food.getId(), foods.get(food), food.getSelectedToppingsId()));
        }

        // The foods map goes out as a JSON array of FoodTopping objects built by the loop above.
        params.put("products", new Gson().toJson(listFood));
        // A preorder date that ValidatorHelper.isValidString rejects is sent as an empty string,
        // not left out.
        params.put("preorderDate", ValidatorHelper.isValidString(preOrderDate) ? preOrderDate : "");
        // From here on each key is always present. Appending an empty string sends a null field as
        // the text null and an int as decimal text, so an unset addressId goes out as 0.
        params.put("UDID", UDID + "");
        params.put("deviceType", deviceType + "");
        params.put("customerComment", customerComment + "");
        params.put("paymentType", paymentType + "");
        params.put("expeditionType", expeditionType + "");
        params.put("voucherCode", voucherCode + "");
        params.put("addressId", addressId + "");
        params.put("cityId", cityId + "");
        params.put("address", address + "");
        params.put("phone", phone + "");
        params.put("firstname", firstname + "");
        params.put("lastname", lastname + "");
        params.put("cellphone", cellphone + "");
        params.put("email", email + "");
        params.put("appVersion", appVersion + "");
        params.put("appId", appId + "");
        params.put("client", client + "");
        // Both flags go out as 1 or 0, never true or false.
        params.put("isSpecial", isSpecial ? "1" : "0");
        params.put("paidByCredit", paidByCredit ? "1" : "0");
        // Read from MyApplication at build time, not from a field of this request.
        params.put("storeName", MyApplication.STORE_NAME);
        // These keys are optional. couponId is sent only above 0 and bankCode only when non-null.
        // fcmToken and reserverIdentity are sent only when ValidatorHelper.isValidString accepts
        // them.
        if (couponId > 0)
            params.put("couponId", couponId + "");
        if (bankCode != null)
            params.put("bankCode", bankCode);
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            params.put("fcmToken", MyApplication.fireBaseToken);

        if (ValidatorHelper.isValidString(reserverIdentity))
            params.put("reserverIdentity", reserverIdentity);

        return params;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPhone() {
        // Like getCellphone, returns empty for null and removes spaces, while the phone parameter
        // uses the raw field.
        return phone == null ? "" : phone.replaceAll(" ", "");
    }

    public String getPreOrderDate() {
        return preOrderDate;
    }


    public ArrayList<ProductVariations> getProductVariations() {
        return productVariations;
    }

    public String getReserverIdentity() {
        return reserverIdentity;
    }

    public String getUDID() {
        return UDID;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public boolean isPaidByCredit() {
        return paidByCredit;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCustomerComment(String customerComment) {
        this.customerComment = customerComment;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpeditionType(String expeditionType) {
        this.expeditionType = expeditionType;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Replaces the map reference. Passing null makes getParameters and getFoodToppings throw when
     * they iterate it.
     */
    public void setFoods(HashMap<Food, Integer> foods) {
        this.foods = foods;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPaidByCredit(boolean paidByCredit) {
        this.paidByCredit = paidByCredit;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPreOrderDate(String preOrderDate) {
        this.preOrderDate = preOrderDate;
    }

    public void setProductVariations(ArrayList<ProductVariations> productVariations) {
        this.productVariations = productVariations;
    }

    public void setReserverIdentity(String reserverIdentity) {
        this.reserverIdentity = reserverIdentity;
    }

    /**
     * Pairs with the isSpecial getter and writes the same field, which getParameters sends as 1 or
     * 0.
     */
    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
