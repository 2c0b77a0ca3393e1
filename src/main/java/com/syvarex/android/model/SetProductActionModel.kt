/*
 * Carries a product id, its count and an optional topping list.
 */
package com.syvarex.android.model

class SetProductActionModel(val id: Int, val count: Int, val toppings: ArrayList<ToppingItem>?)
