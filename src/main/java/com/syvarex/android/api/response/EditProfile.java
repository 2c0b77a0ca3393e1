/*
 * Carries a User and a flag for whether that user is verified.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.User;

public class EditProfile {

    private User user;

    private boolean isUserVerified;

    /**
     * The flag defaults to true, and user stays null until it is set.
     */
    public EditProfile() {
        isUserVerified = true;
    }

    public User getUser() {
        return user;
    }

    public boolean isUserVerified() {
        return isUserVerified;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserVerified(boolean userVerified) {
        isUserVerified = userVerified;
    }
}
