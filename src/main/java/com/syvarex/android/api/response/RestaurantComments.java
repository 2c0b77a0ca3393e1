package com.syvarex.android.api.response;

import com.syvarex.android.model.RestaurantComment;

import java.util.ArrayList;

/**
 * One page of comments. count is the total on the server, not the size of this page.
 */
public class RestaurantComments {

    private int count;

    private int pageSize;

    private ArrayList<RestaurantComment> comments = new ArrayList<>();

    public RestaurantComments() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ArrayList<RestaurantComment> getComments() {
        return comments;
    }

    public void setComments(ArrayList<RestaurantComment> comments) {
        this.comments = comments;
    }
}
