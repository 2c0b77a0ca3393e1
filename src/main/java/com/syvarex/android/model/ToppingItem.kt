/*
 * Topping reference whose id and count together decide equality.
 */
package com.syvarex.android.model

class ToppingItem(val id: Int, val count: Int = 1) {
    override fun equals(other: Any?): Boolean {
        return other is ToppingItem && id == other.id && count == other.count
    }

    override fun hashCode(): Int {
        // Equal items share id and count, so their hashes match. For example, id 3 with count 2
        // gives 302.
        return id * 100 + count
    }
}
