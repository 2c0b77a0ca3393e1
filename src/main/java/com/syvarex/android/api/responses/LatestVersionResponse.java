/*
 * Holds a configuration reply in Data: update flags, an optional popup and campaign, feature
 * switches, counts, and support and sharing text. The class overrides none of the status, error or
 * Volley error methods, so those come from AbstractResponse unchanged. Several switches start true
 * and the strings start empty, so a Data built by its constructor and never filled reports those
 * features on and returns empty text rather than null.
 */
package com.syvarex.android.api.responses;

import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.PopUp;

public class LatestVersionResponse extends AbstractResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private int nearVendorsCount;
        /**
         * Has two accessor pairs, isForced_update with setForced_update and isForce_update with
         * setForce_update, and all four use this one field, so either name sees writes made
         * through the other.
         */
        private boolean forced_update;

        /**
         * A Boolean wrapper, so it is null when never set, and unboxing it into a boolean then
         * throws NullPointerException; new_update behaves the same way.
         */
        private Boolean has_pop_up;
        private Boolean new_update;
        /**
         * Primitive int, so it reads 0 when never set, as do nearVendorsCount and
         * pre_order_closed_alarm_count.
         */
        private int maximumDeliveryDistance;
        private PopUp popup;
        private Campaign campaign;

        /**
         * These switches default to true, so a Data built by its constructor reports them enabled
         * until each is set to false.
         */
        private boolean chatEnabled = true;
        private boolean apptimizeEnable = true;
        private boolean appseeEnable = true;
        private boolean autoCompleteEnabled = true;
        private int pre_order_closed_alarm_count;
        /**
         * Also defaults to true; setUserLoggedIn writes it and isUserLoggedIn reads it.
         */
        private boolean isUserLoggedIn = true;

        /**
         * Empty by default, so callers see an empty string rather than null until a value is set.
         */
        private String support_contact = "";
        private String shareAppMessage = "";


        public boolean isUserLoggedIn() {
            return isUserLoggedIn;
        }

        public void setUserLoggedIn(boolean userLoggedIn) {
            isUserLoggedIn = userLoggedIn;
        }

        public Campaign getCampaign() {
            return campaign;
        }

        public void setCampaign(Campaign campaign) {
            this.campaign = campaign;
        }

        public String getSupport_contact() {
            return support_contact;
        }

        public void setSupport_contact(String support_contact) {
            this.support_contact = support_contact;
        }

        public boolean isChatEnabled() {
            return chatEnabled;
        }

        public void setChatEnabled(boolean chatEnabled) {
            this.chatEnabled = chatEnabled;
        }

        public Boolean getHas_pop_up() {
            return has_pop_up;
        }

        public PopUp getPopup() {
            return popup;
        }

        public void setPopup(PopUp popup) {
            this.popup = popup;
        }

        public void setHas_pop_up(Boolean has_pop_up) {
            this.has_pop_up = has_pop_up;
        }

        public boolean isForced_update() {
            return forced_update;
        }

        public void setForced_update(boolean forced_update) {
            this.forced_update = forced_update;
        }

        public Boolean getNew_update() {
            return new_update;
        }

        public void setNew_update(Boolean new_update) {
            this.new_update = new_update;
        }

        public Data() {
        }

        public boolean isForce_update() {
            return forced_update;
        }

        public void setForce_update(boolean force_update) {
            this.forced_update = force_update;
        }

        public boolean isAutoCompleteEnabled() {
            return autoCompleteEnabled;
        }

        public void setAutoCompleteEnabled(boolean autoCompleteEnabled) {
            this.autoCompleteEnabled = autoCompleteEnabled;
        }

        public int getPre_order_closed_alarm_count() {
            return pre_order_closed_alarm_count;
        }

        public void setPre_order_closed_alarm_count(int pre_order_closed_alarm_count) {
            this.pre_order_closed_alarm_count = pre_order_closed_alarm_count;
        }

        public int getNearVendorsCount() {
            return nearVendorsCount;
        }

        public void setNearVendorsCount(int nearVendorsCount) {
            this.nearVendorsCount = nearVendorsCount;
        }

        public int getMaximumDeliveryDistance() {
            return maximumDeliveryDistance;
        }

        public void setMaximumDeliveryDistance(int maximumDeliveryDistance) {
            this.maximumDeliveryDistance = maximumDeliveryDistance;
        }

        public String getShareAppMessage() {
            return shareAppMessage;
        }

        public void setShareAppMessage(String shareAppMessage) {
            this.shareAppMessage = shareAppMessage;
        }

        public boolean isApptimizeEnable() {
            return apptimizeEnable;
        }

        public void setApptimizeEnable(boolean apptimizeEnable) {
            this.apptimizeEnable = apptimizeEnable;
        }

        public boolean isAppseeEnable() {
            return appseeEnable;
        }

        public void setAppseeEnable(boolean appseeEnable) {
            this.appseeEnable = appseeEnable;
        }
    }
}
