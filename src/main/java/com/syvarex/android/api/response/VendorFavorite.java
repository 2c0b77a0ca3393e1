/*
 * Carries one public flag, false unless set, that marks a vendor as a favorite.
 */
package com.syvarex.android.api.response;

public class VendorFavorite {
    public boolean favorite;
}
