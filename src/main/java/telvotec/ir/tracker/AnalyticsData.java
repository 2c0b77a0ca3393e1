/*
 * Holds one analytics event as a Room row. The constructor fills the event's type, name, params,
 * user, device and legacy flag. The id, timestamp, life-cycle type and screen type start unset and
 * are filled through their setters, which Room also uses when it reads a row back.
 */
package telvotec.ir.tracker;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.HashMap;

import unnamed.DeviceInfo;

/**
 * One tracked event waiting to be sent. The id is assigned by SQLite on insert; params and
 * deviceInfo are stored as JSON text through ParamsConverter.
 */
@Entity
@TypeConverters({ParamsConverter.class})
public class AnalyticsData {
    // Left at 0 by the constructor. With autoGenerate, Room treats 0 as unset on insert, so SQLite
    // picks the id and it can be written back through setId.
    @PrimaryKey(autoGenerate = true)
    private int id;
    // A boxed Long, so it stays null until setTimeStamp is called; the constructor never sets it.
    private Long timeStamp;
    private String type;
    private String name;
    private String lifeCycleType;
    private String screenType;
    private HashMap<String, String> params;
    private String userId;
    private DeviceInfo deviceInfo;
    private boolean legacy;

    public AnalyticsData(String type, String name, HashMap<String, String> params, String userId, DeviceInfo deviceInfo, boolean legacy) {
        this.type = type;
        this.name = name;
        this.params = params;
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.legacy = legacy;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLifeCycleType() {
        return lifeCycleType;
    }

    public void setLifeCycleType(String lifeCycleType) {
        this.lifeCycleType = lifeCycleType;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    // Returns the stored map itself, not a copy, so a caller that changes it changes this event's
    // params.
    public HashMap<String, String> getParams() {
        return params;
    }

    public String getUserId() {
        return userId;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public boolean isLegacy() {
        return legacy;
    }
}
