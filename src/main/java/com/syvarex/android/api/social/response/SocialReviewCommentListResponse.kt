/*
 * Wraps an ArrayList of review comments under the field comments.
 */
package com.syvarex.android.api.social.response

import com.syvarex.android.model.social.SocialReviewComment

data class SocialReviewCommentListResponse(val comments: ArrayList<SocialReviewComment>)
