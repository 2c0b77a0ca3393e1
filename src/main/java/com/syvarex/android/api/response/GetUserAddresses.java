package com.syvarex.android.api.response;

import com.syvarex.android.model.Address;
import java.util.ArrayList;

/**
 * The user's addresses; cacheAge is how long, in milliseconds, they may be kept before fetching again.
 */
public class GetUserAddresses {
    private ArrayList<Address> addresses = new ArrayList<>();
    private long cacheAge = 1800000L;

    public ArrayList<Address> getAddresses() {
        return addresses;
    }

    public long getCacheAge() {
        return cacheAge;
    }
}
