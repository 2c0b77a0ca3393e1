/*
 * Holds an optional list of categories; addCategory replaces the whole list rather than appending
 * to it.
 */
package com.syvarex.android.model

import com.syvarex.android.zooket.model.ZooketCategory

class ZooketProductDetailContainer(var categories: ArrayList<ZooketCategory>? = null) {

    fun addCategory(categories: ArrayList<ZooketCategory>?) {
        this.categories = categories
    }

}
