/*
 * Holds a page size and a page index as one immutable pair.
 */
package com.syvarex.android.zooket.model

data class ZooketPagination(val size: Int,
                            val page: Int) {
}
