/*
 * Callback interface for clicks on banners, categories and products, and on a product list's
 * load-more action. listPosition and itemPosition default to -1 when the caller omits them.
 */
package com.syvarex.android.zooket

import com.syvarex.android.model.Food
import com.syvarex.android.model.ListBanner

interface OnZooketItemClickListener {
    fun onBannerClick(listBanner: ListBanner, sourceBanner: String, listPosition: Int = -1, itemPosition: Int = -1)
    fun onCategoryClick(categoryId: String, categoryName: String)
    fun onProductClick(food: Food)
    fun onProductListLoadMoreClick(deepLinkUrl: String?, listId: String, listPosition: Int)
}
