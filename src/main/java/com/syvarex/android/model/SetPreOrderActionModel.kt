/*
 * Carries nullable pre-order date and time strings, left unparsed here.
 */
package com.syvarex.android.model

class SetPreOrderActionModel (val date: String?, val time: String?)
