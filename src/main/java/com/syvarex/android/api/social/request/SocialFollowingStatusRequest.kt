package com.syvarex.android.api.social.request

import com.syvarex.android.model.social.SocialMyFollowing

/**
 * Only usernames are copied. Order and duplicates are kept, and an empty list yields an empty
 * array.
 */
class SocialFollowingStatusRequest(followings: ArrayList<SocialMyFollowing>) {
    // Only read when the request is serialized as the body
    private val usernames: ArrayList<String> = ArrayList()
    init {
        for (following in followings) {
            usernames.add(following.username)
        }
    }
}
