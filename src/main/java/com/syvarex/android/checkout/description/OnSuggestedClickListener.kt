/*
 * Callback the adapter uses to report a tapped description suggestion.
 */
package com.syvarex.android.checkout.description

import com.syvarex.android.api.response.DescriptionSuggested

interface OnSuggestedClickListener {

    fun onSuggestedItemClick(descriptionSuggested: DescriptionSuggested)

}
