package com.syvarex.android.api.response;

import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;

import java.util.ArrayList;

/**
 * Search results in three sections: products, tags and vendors. Each section holds its items,
 * the total count on the server and its display order on the page. A missing section is null.
 */
public class SearchResult {
    private Section<SearchResultProduct> productVariationResult;
    private Section<SearchResultParent> tagsResult;
    private Section<SearchResultProduct.Vendor> vendorListResult;

    public SearchResult() {
    }

    public Section<SearchResultProduct> getProductVariationResult() {
        return productVariationResult;
    }

    public Section<SearchResultParent> getTagsResult() {
        return tagsResult;
    }

    public Section<SearchResultProduct.Vendor> getVendorListResult() {
        return vendorListResult;
    }

    public static class Section<T> {
        private ArrayList<T> items = new ArrayList<>();
        private int total;
        private int order;

        public ArrayList<T> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }

        public int getOrder() {
            return order;
        }
    }
}
