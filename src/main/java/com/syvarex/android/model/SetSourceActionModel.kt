package com.syvarex.android.model

/**
 * Tells the basket which client the order comes from.
 */
class SetSourceActionModel(val source: String = "android")
