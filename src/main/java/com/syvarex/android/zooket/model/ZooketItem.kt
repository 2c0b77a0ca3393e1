package com.syvarex.android.zooket.model

/**
 * One section of a zooket page. type selects the section kind and its view type in the adapter.
 */
abstract class ZooketItem(val type: Int) {
    var id: Int = 0
}
