package com.syvarex.android.api.response;

import java.util.ArrayList;

/**
 * Order notes the user wrote before, offered again.
 */
public class UserOrderDescription {
    private ArrayList<String> comments = new ArrayList<>();

    public ArrayList<String> getComments() {
        return comments;
    }
}
