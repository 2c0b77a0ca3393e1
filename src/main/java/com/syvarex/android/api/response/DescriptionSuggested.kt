/*
 * Pairs a mutable label with a fixed description, compared by both.
 */
package com.syvarex.android.api.response

data class DescriptionSuggested(var label: String, val description: String)
