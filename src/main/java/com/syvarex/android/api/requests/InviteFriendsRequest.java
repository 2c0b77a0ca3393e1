/*
 * Sends one Friend to the server under the "friend" key.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.Model.Friend;

import java.util.HashMap;

public class InviteFriendsRequest extends AbstractRequest {
    private Friend friend;

    public InviteFriendsRequest(Friend friend) {
        this.friend = friend;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/address/create";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        // The value is whatever Friend.toString returns, or "null" for a null friend; no field of
        // Friend is sent separately.
        parameters.put("friend", ""+friend);
        return parameters;
    }
}
