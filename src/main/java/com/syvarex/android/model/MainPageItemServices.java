/*
 * Main page item for a services section, passing 3 to MainPageItem. The data nests three levels:
 * MainPageItemServicesData holds one MainPageItemServicesItem, and its top and general lists each
 * hold MainPageItemServicesService entries. Each entry has a title, an icon list, a background
 * color, a deep link and a status.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MainPageItemServices extends MainPageItem {

    private MainPageItemServicesData data;

    public MainPageItemServices(String title, String caption, MainPageItemServicesData data) {
        super(3, title, caption);
        this.data = data;
    }

    public MainPageItemServicesData getData() {
        return this.data;
    }

    public void setData(MainPageItemServicesData data) {
        this.data = data;
    }

    /**
     * All three nested classes are static, so each can be built without an enclosing
     * MainPageItemServices.
     */
    public static class MainPageItemServicesData {
        private MainPageItemServicesItem items;

        public MainPageItemServicesItem getItems() {
            return this.items;
        }

        public void setItems(MainPageItemServicesItem items) {
            this.items = items;
        }
    }

    public static class MainPageItemServicesItem {
        /**
         * Both lists start null and stay so until they are set or filled by deserialization, so
         * anyone reading them must handle null.
         */
        private ArrayList<MainPageItemServicesService> top;
        private ArrayList<MainPageItemServicesService> general;

        public ArrayList<MainPageItemServicesService> getGeneral() {
            return this.general;
        }

        public ArrayList<MainPageItemServicesService> getTop() {
            return this.top;
        }

        public void setGeneral(ArrayList<MainPageItemServicesService> general) {
            this.general = general;
        }

        public void setTop(ArrayList<MainPageItemServicesService> top) {
            this.top = top;
        }
    }

    public static class MainPageItemServicesService {
        private String deepLink;
        /**
         * The icon is a list of strings rather than a single value, and the constructor stores the
         * given list as it is.
         */
        private ArrayList<String> icon;
        private int id;
        private String title;
        /**
         * Gson maps the JSON keys background_color and status_text onto backgroundColor and
         * status.
         */
        @SerializedName("background_color")
        private String backgroundColor;
        @SerializedName("status_text")
        private String status;

        /**
         * id is not set here, so services built with this constructor report id 0.
         */
        public MainPageItemServicesService(String title, ArrayList<String> icon, String backgroundColor, String deepLink, String status) {
            this.title = title;
            this.icon = icon;
            this.backgroundColor = backgroundColor;
            this.deepLink = deepLink;
            this.status = status;
        }

        public String getBackgroundColor() {
            return this.backgroundColor;
        }

        public String getDeepLink() {
            return this.deepLink;
        }

        public ArrayList<String> getIcon() {
            return this.icon;
        }

        public int getId() {
            return this.id;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTitle() {
            return this.title;
        }
    }
}
