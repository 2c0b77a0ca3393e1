/*
 * Mutable pair of nullable strings, used as entries of ReorderInfo.priceInfo.
 */
package com.syvarex.android.model

class PriceInfo(var key: String? = null, var value: String? = null)
