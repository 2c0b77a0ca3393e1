/*
 * Holds the outcome of a version check: whether a newer version exists, whether the update is
 * mandatory, and the text to show. The constructor sets all three, but the fields are public and
 * can still be changed.
 */
package com.syvarex.android.ui.model;

public class LatestVersionModel {
    public boolean newUpdateExist;
    public boolean forceUpdate;
    public String updateMessage;

    public LatestVersionModel(boolean isNewUpdateExist, boolean isForceUpdate, String updateMessage) {
        this.newUpdateExist = isNewUpdateExist;
        this.forceUpdate = isForceUpdate;
        this.updateMessage = updateMessage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isNewUpdateExist() {
        return newUpdateExist;
    }
}
