/*
 * Holds the single text field sent as createReviewComment's body.
 */
package com.syvarex.android.api.social.request

data class ReviewCommentRequest(
    val text: String
)
