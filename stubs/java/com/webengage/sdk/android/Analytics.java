/*
 * Stand-in for the WebEngage SDK's analytics (see WebEngage): records tracked events and screens.
 */
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Analytics {

    public final List<String> events = new ArrayList<>();
    public final List<String> screens = new ArrayList<>();

    public void track(String eventName, Map<String, Object> attributes) {
        events.add(attributes == null ? eventName : eventName + " " + attributes);
    }

    public void screenNavigated(String screenName) {
        screens.add(screenName);
    }
}
