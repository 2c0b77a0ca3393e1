/*
 * Wraps the SocialFile list that uploadFiles returns inside TelvoTecResponse.
 */
package com.syvarex.android.api.social.request

import com.syvarex.android.model.social.SocialFile

data class SocialAddFile(
    var files: List<SocialFile>
)
