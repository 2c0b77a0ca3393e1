package com.syvarex.android.model;

import java.io.Serializable;

/**
 * A push as the web page gets it: its data as JSON, and whether it was received or clicked.
 */
public class PushNotificationData implements Serializable {

    private final String data;
    private final String type;

    public PushNotificationData(String data, String type) {
        this.data = data;
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public boolean isTypeReceived() {
        return "TYPE_RECEIVED".equals(type);
    }
}
