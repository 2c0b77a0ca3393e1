package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;

import java.util.ArrayList;

/**
 * Data holder for a login reply, read by Gson. Each field is read from the JSON key of the same
 * name, except tokenResult, which comes from oauth2_token. It has only getters and setters, and
 * nested_jwt has no setter.
 */
public class LoginUser {

    private boolean force_update;
    private boolean isLoyal;
    private User user;
    /**
     * This is a boxed Boolean, unlike force_update. It stays null when the key is absent, so a
     * caller that unboxes getNew_update must check for null first.
     */
    private Boolean new_update;
    @SerializedName("oauth2_token")
    private OAuthTokenResult tokenResult;
    private String nested_jwt;
    private String vip_badge;
    /**
     * Starts as an empty list, so an absent key leaves it empty rather than null.
     * setVipDiscountPlans(null) can still make it null.
     */
    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();

    public String getNested_jwt() {
        return nested_jwt;
    }

    public Boolean getNew_update() {
        return new_update;
    }

    public OAuthTokenResult getTokenResult() {
        return tokenResult;
    }

    public User getUser() {
        return user;
    }

    public ArrayList<VipDiscountPlan> getVipDiscountPlans() { return vipDiscountPlans; }

    public String getVip_badge() {
        return vip_badge;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public boolean isLoyal() {
        return isLoyal;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public void setLoyal(boolean loyal) {
        this.isLoyal = loyal;
    }

    public void setNew_update(Boolean new_update) {
        this.new_update = new_update;
    }

    public void setTokenResult(OAuthTokenResult tokenResult) {
        this.tokenResult = tokenResult;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setVipDiscountPlans(ArrayList<VipDiscountPlan> vipDiscountPlans) {
        this.vipDiscountPlans = vipDiscountPlans;
    }

    public void setVip_badge(String vip_badge) {
        this.vip_badge = vip_badge;
    }
}
