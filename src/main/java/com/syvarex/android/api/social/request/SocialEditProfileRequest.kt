/*
 * Defines the updateSocialUserProfile body as seven mutable, nullable profile fields that all
 * default to null.
 */
package com.syvarex.android.api.social.request

import com.syvarex.android.util.DoNotSerializeNullFields

@DoNotSerializeNullFields
data class SocialEditProfileRequest(
    var username: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var city: String? = null,
    var description: String? = null,
    var email: String? = null,
    var picture: String? = null,
)
