/*
 * Holds app-wide settings from a configuration reply: update prompts, pop-up and campaign content,
 * feature flags, cache and location settings, support and share texts, and an OAuth status. Each
 * field has a plain getter and setter; no method combines fields or checks their values. Defaults
 * set in the field declarations survive when the reply omits a key, so they decide the behaviour
 * for older or partial replies.
 */
package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.ClientFeature;
import com.syvarex.android.model.PopUp;

import java.util.ArrayList;

public class LatestVersion {

    /**
     * PSAHome and PSAMode are separate fields, and nothing here ties the string to the mode flag.
     */
    private String PSAHome;
    private Campaign campaign;
    private int pre_order_closed_alarm_count;
    /**
     * Defaults to 0.0, and nothing here limits its range.
     */
    private double GASampleRate;
    /**
     * These four flags default to true, so a missing key leaves them on; only an explicit false
     * turns one off.
     */
    private boolean chatEnabled = true;
    private boolean apptimizeEnable = true;
    private boolean appseeEnable = true;
    private boolean autoCompleteEnabled = true;
    /**
     * isLoyal and dynamicNotification default to false.
     */
    private boolean isLoyal;
    /**
     * Defaults to true, unlike isLoyal.
     */
    private boolean isUserLoggedIn = true;
    private boolean dynamicNotification;

    /**
     * The annotation reads this field from the key oauth2_status instead of its field name.
     */
    @SerializedName("oauth2_status")
    private OAuthStatus oAuthStatus;

    private boolean PSAMode;

    private int nearVendorsCount;
    /**
     * support_contact and shareAppMessage start as empty strings, so their getters return null
     * only if null is set explicitly.
     */
    private String support_contact = "";
    private String shareAppMessage = "";
    /**
     * has_pop_up and new_update are boxed Booleans, so they are null when not set, and unboxing
     * either into a boolean then throws NullPointerException.
     */
    private Boolean has_pop_up;
    private Boolean new_update;
    /**
     * Backs two accessor pairs, isForce_update/isForced_update and
     * setForce_update/setForced_update, which all read and write this same field.
     */
    private boolean forced_update;
    private String updateMessage;
    private PopUp popup;
    /**
     * maxAllowedCashAmount, locationPrecision and clientCacheTimeInMinutes are 0 when not set, and
     * no range is enforced on them here.
     */
    private int maxAllowedCashAmount;
    private int locationPrecision;
    private int clientCacheTimeInMinutes;
    private boolean disableLocalCache;
    /**
     * Has no default, so getClientFeatures returns null when the list is not set.
     */
    private ArrayList<ClientFeature> clientFeatures;


    private int KeplerBatchCount;

    public LatestVersion() {
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public int getClientCacheTimeInMinutes() {
        return clientCacheTimeInMinutes;
    }

    public ArrayList<ClientFeature> getClientFeatures() {
        return clientFeatures;
    }

    public double getGASampleRate() {
        return GASampleRate;
    }

    /**
     * Can return null, as the field is a boxed Boolean.
     */
    public Boolean getHas_pop_up() {
        return has_pop_up;
    }

    public int getKeplerBatchCount() {
        return KeplerBatchCount;
    }

    public int getLocationPrecision() {
        return locationPrecision;
    }

    public int getMaxAllowedCashAmount() {
        return maxAllowedCashAmount;
    }

    public int getNearVendorsCount() {
        return nearVendorsCount;
    }

    /**
     * Can return null, as the field is a boxed Boolean.
     */
    public Boolean getNew_update() {
        return new_update;
    }

    public String getPSAHome() {
        return PSAHome;
    }

    public PopUp getPopup() {
        return popup;
    }

    public int getPre_order_closed_alarm_count() {
        return pre_order_closed_alarm_count;
    }

    public String getShareAppMessage() {
        return shareAppMessage;
    }

    public String getSupport_contact() {
        return support_contact;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public OAuthStatus getoAuthStatus() {
        return oAuthStatus;
    }

    public boolean isAppseeEnable() {
        return appseeEnable;
    }

    public boolean isApptimizeEnable() {
        return apptimizeEnable;
    }

    public boolean isAutoCompleteEnabled() {
        return autoCompleteEnabled;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public boolean isDisableLocalCache() {
        return disableLocalCache;
    }

    public boolean isDynamicNotification() {
        return dynamicNotification;
    }

    /**
     * Reads the same field as isForced_update.
     */
    public boolean isForce_update() {
        return forced_update;
    }

    public boolean isForced_update() {
        return forced_update;
    }

    public boolean isLoyal() {
        return isLoyal;
    }

    public boolean isPSAMode() {
        return PSAMode;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    public void setAppseeEnable(boolean appseeEnable) {
        this.appseeEnable = appseeEnable;
    }

    public void setApptimizeEnable(boolean apptimizeEnable) {
        this.apptimizeEnable = apptimizeEnable;
    }

    public void setAutoCompleteEnabled(boolean autoCompleteEnabled) {
        this.autoCompleteEnabled = autoCompleteEnabled;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setClientCacheTimeInMinutes(int clientCacheTimeInMinutes) {
        this.clientCacheTimeInMinutes = clientCacheTimeInMinutes;
    }

    public void setClientFeatures(ArrayList<ClientFeature> clientFeatures) {
        this.clientFeatures = clientFeatures;
    }

    public void setDisableLocalCache(boolean disableLocalCache) {
        this.disableLocalCache = disableLocalCache;
    }

    public void setDynamicNotification(boolean dynamicNotification) {
        this.dynamicNotification = dynamicNotification;
    }

    /**
     * Writes the same field as setForced_update, so the later of the two calls wins.
     */
    public void setForce_update(boolean force_update) {
        this.forced_update = force_update;
    }

    public void setForced_update(boolean forced_update) {
        this.forced_update = forced_update;
    }

    public void setGASampleRate(double GASampleRate) {
        this.GASampleRate = GASampleRate;
    }

    public void setHas_pop_up(Boolean has_pop_up) {
        this.has_pop_up = has_pop_up;
    }

    /**
     * The parameter is in lowerCamelCase but assigns the capitalised field KeplerBatchCount.
     */
    public void setKeplerBatchCount(int keplerBatchCount) {
        KeplerBatchCount = keplerBatchCount;
    }

    public void setLocationPrecision(int locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public void setLoyal(boolean loyal) {
        isLoyal = loyal;
    }

    public void setMaxAllowedCashAmount(int maxAllowedCashAmount) {
        this.maxAllowedCashAmount = maxAllowedCashAmount;
    }

    public void setNearVendorsCount(int nearVendorsCount) {
        this.nearVendorsCount = nearVendorsCount;
    }

    public void setNew_update(Boolean new_update) {
        this.new_update = new_update;
    }

    public void setPSAHome(String PSAHome) {
        this.PSAHome = PSAHome;
    }

    public void setPSAMode(boolean PSAMode) {
        this.PSAMode = PSAMode;
    }

    public void setPopup(PopUp popup) {
        this.popup = popup;
    }

    public void setPre_order_closed_alarm_count(int pre_order_closed_alarm_count) {
        this.pre_order_closed_alarm_count = pre_order_closed_alarm_count;
    }

    public void setShareAppMessage(String shareAppMessage) {
        this.shareAppMessage = shareAppMessage;
    }

    public void setSupport_contact(String support_contact) {
        this.support_contact = support_contact;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        isUserLoggedIn = userLoggedIn;
    }

    public void setoAuthStatus(OAuthStatus oAuthStatus) {
        this.oAuthStatus = oAuthStatus;
    }
}
