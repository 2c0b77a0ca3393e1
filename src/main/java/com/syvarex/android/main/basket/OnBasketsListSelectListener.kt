/*
 * Callbacks BasketsAdapter fires when a row's complete-order or delete control is tapped.
 */
package com.syvarex.android.main.basket

import com.syvarex.android.model.Basket

interface OnBasketsListSelectListener{
    fun onItemSelect(basket: Basket)
    fun onDeleteSelect(basket: Basket)
}
