/*
 * Product detail item holding a ZooketCategory list, passing 9 to ProductDetailItem.
 */
package com.syvarex.android.model

import com.syvarex.android.zooket.model.ZooketCategory

data class ProductDetailItemZooketCategory(val categories: ArrayList<ZooketCategory>) : ProductDetailItem(9)
