/*
 * Carries the vendor code string for a set-vendor action.
 */
package com.syvarex.android.model

class SetVendorActionModel (val vendor_code: String)
