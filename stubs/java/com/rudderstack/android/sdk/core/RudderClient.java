/*
 * Stand-in for the RudderStack analytics SDK, which no package registry serves. The app only asks
 * for the client, which stays unset until the SDK is set up, as a client the app never builds.
 */
package com.rudderstack.android.sdk.core;

public class RudderClient {

    private static RudderClient instance;

    public String userId;

    public static RudderClient getInstance() {
        return instance;
    }

    public void identify(String userId, RudderTraits traits, RudderOption option) {
        this.userId = userId;
    }
}
