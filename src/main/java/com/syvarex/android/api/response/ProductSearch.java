package com.syvarex.android.api.response;

import com.syvarex.android.model.SearchResultProduct;
import java.util.ArrayList;

/**
 * One page of found products; count is the total on the server.
 */
public class ProductSearch {
    private int id;
    private int count;
    private ArrayList<SearchResultProduct> products = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<SearchResultProduct> getProducts() {
        return products;
    }
}
