/*
 * Declares callbacks for a clicked search product with its position and for loading more products.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SearchResultProduct;

public interface SearchProductController {
     void onProductClick(SearchResultProduct data, int position);

     void onMoreProductsClick();

}
