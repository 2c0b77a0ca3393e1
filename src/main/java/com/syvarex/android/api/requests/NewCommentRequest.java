/*
 * Sends a vendor rating with comment text, author name and email. vendorId and rate become decimal
 * strings, while the three text fields go in unchanged.
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class NewCommentRequest extends AbstractRequest {
    private int vendorId;
    private int rate;
    private String commentText;
    private String authorName;
    private String email;

    public NewCommentRequest(int vendorId, int rate, String commentText, String name, String email) {
        this.vendorId = vendorId;
        this.rate = rate;
        this.commentText = commentText;
        this.authorName = name;
        this.email = email;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getApiUrl() {

        return "https://newapi.food-orders.example/mobile/v1/user/login";
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("vendorId", ""+vendorId);
        parameters.put("rate", ""+rate);
        // These three are put without "" concatenation, so a null value stays null in the map
        // instead of becoming "null".
        parameters.put("commentText", commentText);
        parameters.put("name", authorName);
        parameters.put("email", email);
        return parameters;
    }
}
