/*
 * Declares a callback for a clicked similar product, given without a position.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SearchResultProduct;

public interface SimilarProductsController {
     void onProductClick(SearchResultProduct data);
}
