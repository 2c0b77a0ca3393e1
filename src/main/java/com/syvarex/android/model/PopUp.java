/*
 * Holds a titled pop-up with an id, an update time and a list of Pop items, each having an id,
 * title, address, type and seen flag. It can travel in a Parcel or through Java serialization. The
 * parcel format is title, Id, updatedAt, a marker byte and then the items, and the Parcel
 * constructor reads them back in that order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PopUp implements Parcelable, Serializable {

    /**
     * Public static but not final, so any code can change these values.
     */
    public static String POP_UP_TYPE_LAST = "LAST";
    public static String POP_UP_TYPE_FIRST = "FIRST";
    public static String POP_UP_TYPE_MIDDLE = "MIDDLE";

    @SuppressWarnings("unused")
    public static final Creator<PopUp> CREATOR = new Creator<PopUp>() {
        @Override
        public PopUp createFromParcel(Parcel in) {
            return new PopUp(in);
        }

        @Override
        public PopUp[] newArray(int size) {
            return new PopUp[size];
        }
    };
    private int Id;
    private String title;
    private UpdatedAt updatedAt;
    private ArrayList<Pop> items;

    {
        items = new ArrayList<>();
    }

    public PopUp() {

    }


    public PopUp(Parcel in) {
        title = in.readString();
        Id = in.readInt();
        // readValue returns whatever writeValue stored, null included.
        updatedAt = (UpdatedAt) in.readValue(UpdatedAt.class.getClassLoader());
        // Marker 1 means a list follows; 0 means the list was null when written, so null is
        // restored rather than an empty list.
        if (in.readByte() == 0x01) {
            items = new ArrayList<Pop>();
            in.readList(items, Pop.class.getClassLoader());
        } else {
            items = null;
        }
    }



    public int getId() {
        return Id;
    }

    public ArrayList<Pop> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public UpdatedAt getUpdatedAt() {
        return updatedAt;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setItems(ArrayList<Pop> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(UpdatedAt date) {
        this.updatedAt = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(Id);
        dest.writeValue(updatedAt);
        if (items == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // Pop is Serializable rather than Parcelable, so each item goes through writeValue's
            // Serializable path.
            dest.writeList(items);
        }
    }

    /**
     * Inner and non-static, so each Pop needs an enclosing PopUp instance to be created and keeps
     * a reference to it.
     */
    public class Pop implements Serializable {
        private int Id;
        private String title = "";
        private String address;
        private String type;
        private boolean seen = false;

        public String getAddress() {
            return address;
        }

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public boolean isSeen() {
            return seen;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setSeen(boolean seen) {
            this.seen = seen;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Also inner and non-static, wrapping a single Date that may be null.
     */
    public class UpdatedAt implements Serializable {
        private Date date;

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }
}
