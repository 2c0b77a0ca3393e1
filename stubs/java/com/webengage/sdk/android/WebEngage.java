/*
 * Stand-in for the WebEngage engagement SDK, which no package registry serves. It keeps what the
 * app hands it (the user, events, screens, the push token and pushes) in memory, so that a run or
 * a test can see it; it reports nothing anywhere.
 */
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebEngage {

    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    public String registrationId;
    public final List<Map<String, String>> receivedPushes = new ArrayList<>();

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }

    public void receive(Map<String, String> data) {
        receivedPushes.add(data);
    }
}
