/*
 * Models one entry of a navigation menu: an id, a display name, an icon given either as a drawable
 * resource id or as a URL, a description text and a notification counter. The constructor taking
 * an int icon sets imageResourceId and leaves iconUrl as the empty string. The one taking a String
 * sets iconUrl and leaves imageResourceId at 0. Identity rests on id alone, and the Parcelable
 * form carries id, name, iconUrl, description and resource id in that order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationMenuItem implements Parcelable {
    public static final Creator<NavigationMenuItem> CREATOR = new Creator<NavigationMenuItem>() {
        @Override
        public NavigationMenuItem createFromParcel(Parcel source) {
            return new NavigationMenuItem(source);
        }

        @Override
        public NavigationMenuItem[] newArray(int size) {
            return new NavigationMenuItem[size];
        }
    };
    /**
     * Defaults to the empty string rather than null, as iconUrl does, so objects made with the
     * no-argument constructor return non-null text from both getters.
     */
    private String contenDescription = "";
    private int id;
    private String iconUrl = "";
    private int imageResourceId;
    private String name;
    private int notificationCount;

    public NavigationMenuItem() {
    }

    public NavigationMenuItem(int id, String name, int imageResourceId, String contenDescription) {
        this.id = id;
        this.name = name;
        this.imageResourceId = imageResourceId;
        this.contenDescription = contenDescription;
    }

    public NavigationMenuItem(int id, String name, String iconUrl, String contenDescription) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.contenDescription = contenDescription;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and yields false; instances of subclasses pass
        // the check and are compared by id as well.
        if (!(obj instanceof NavigationMenuItem)) return false;
        return this.id == ((NavigationMenuItem) obj).getId();
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so items with the same id hash alike and collapse to one entry in a
        // HashSet or as HashMap keys, whatever their names.
        return this.id;
    }

    public String getContenDescription() {
        return this.contenDescription;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getImageResourceId() {
        return this.imageResourceId;
    }

    public String getName() {
        return this.name;
    }

    public int getNotificationCount() {
        return this.notificationCount;
    }

    public void setContenDescription(String contenDescription) {
        this.contenDescription = contenDescription;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.contenDescription);
        dest.writeInt(this.imageResourceId);
    }

    public NavigationMenuItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.contenDescription = in.readString();
        this.imageResourceId = in.readInt();
    }
}
