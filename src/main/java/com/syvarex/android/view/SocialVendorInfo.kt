/*
 * A compound row view that inflates its own layout into itself and binds its three child views
 * once at construction. It fills them from a vendor object each time setupVendorView is called.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.syvarex.android.R
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.util.ImageLoader

/**
 * A vendor's header row: its logo, title and address, as shown above a review or a check-in.
 */
class SocialVendorInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val logo: ImageView
    private val title: TextView
    private val address: TextView

    init {
        inflate(context, R.layout.custom_view_social_vendor_info, this)
        logo = findViewById(R.id.socialVendorInfo_imgLogo)
        title = findViewById(R.id.socialVendorInfo_txtTitle)
        address = findViewById(R.id.socialVendorInfo_txtAddress)
    }

    fun setupVendorView(vendor: SocialVendor) {
        title.text = vendor.title
        // A vendor without info sets null here, which leaves the address empty.
        address.text = vendor.info?.address
        // The logo view is passed as the target along with a food placeholder drawable; every call
        // rebinds all three fields, so the row can be reused for another vendor.
        ImageLoader.loadImage(context, vendor.staticLogo, AppCompatResources.getDrawable(context, R.drawable.svg_ph_food), logo)
    }
}
