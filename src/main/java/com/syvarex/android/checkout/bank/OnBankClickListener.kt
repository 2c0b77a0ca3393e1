/*
 * Callback through which the bank list reports a tapped bank and its index.
 */
package com.syvarex.android.checkout.bank

import com.syvarex.android.model.Bank

interface OnBankClickListener {
    fun onItemSelect(bank: Bank, position: Int)
}
