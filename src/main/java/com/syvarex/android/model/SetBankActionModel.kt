/*
 * Carries the bank identifier string for a set-bank action.
 */
package com.syvarex.android.model

class SetBankActionModel (val bank: String)
