/*
 * Food subclass adding a nullable count and a nullable list of used toppings.
 */
package com.syvarex.android.model

class ProductInfo (var count: Int? = null, var usedToppings:ArrayList<ToppingItem>? = null): Food()
