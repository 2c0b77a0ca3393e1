/*
 * Host contract supplying a hint-colour animator and an address-bar showcase trigger.
 */
package com.syvarex.android.interfaces

import android.animation.ValueAnimator

interface MainFragmentController {

    fun hintColorAnimator(): ValueAnimator

    fun showAddressBarShowcase()
}
