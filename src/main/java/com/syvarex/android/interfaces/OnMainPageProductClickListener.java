/*
 * Declares a product-click callback that includes collection-open and has-more flags.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.MainPageProduct;

public interface OnMainPageProductClickListener {
    void onProductClick(MainPageProduct data, boolean isCollectionOpen, boolean hasMore);
}
