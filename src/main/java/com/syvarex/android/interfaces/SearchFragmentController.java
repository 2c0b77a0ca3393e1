/*
 * Adds tag, vendor and more-vendors callbacks to the product callbacks inherited from
 * SearchProductController.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;

/**
 * Because it extends SearchProductController, an implementer must also handle onProductClick and
 * onMoreProductsClick.
 */
public interface SearchFragmentController extends SearchProductController{

     void onTagClick(SearchResultParent data, int position);

     void onVendorClick(SearchResultProduct.Vendor data, int position);

     void onMoreVendorsClick();
}
