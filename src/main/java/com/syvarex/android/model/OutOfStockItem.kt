package com.syvarex.android.model

/**
 * A product the basket asked for more of than is left; quantity is the amount held back.
 * Equality and hash use only id, so a wrapper built from an id finds the entry in a list.
 */
class OutOfStockItem(val id: Int) {
    var quantity: Int = 0

    override fun equals(other: Any?): Boolean {
        return other is OutOfStockItem && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }
}
