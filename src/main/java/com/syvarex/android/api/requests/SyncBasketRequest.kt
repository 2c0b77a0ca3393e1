/*
 * Wraps a mutable list of basket commands in one object.
 */
package com.syvarex.android.api.requests

import com.syvarex.android.model.BasketCommand

class SyncBasketRequest(val actions: ArrayList<BasketCommand>)
