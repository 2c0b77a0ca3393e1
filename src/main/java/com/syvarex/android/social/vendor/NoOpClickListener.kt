/*
 * A shared click listener whose onClick ignores every click.
 */
package com.syvarex.android.social.vendor

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // NO-OP
    }
}
