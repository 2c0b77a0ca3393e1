/*
 * Bundles a nullable SocialFile, Uri and path string into one mutable value.
 */
package com.syvarex.android.model.social

import android.net.Uri

data class SocialImageFile(
        var socialFile: SocialFile?,
        var uri: Uri?,
        var path: String?
)
