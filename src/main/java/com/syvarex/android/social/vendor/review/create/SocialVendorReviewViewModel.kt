/*
 * Gives the create-review screen a view model with no members of its own: the injected constructor
 * hands the vendor repository, executors and profile repository, in that order, to
 * SocialReviewViewModel.
 */
package com.syvarex.android.social.vendor.review.create

import com.syvarex.android.AppExecutors
import com.syvarex.android.repository.SocialProfileRepository
import com.syvarex.android.repository.SocialVendorRepository
import com.syvarex.android.social.vendor.review.SocialReviewViewModel
import javax.inject.Inject

class SocialVendorReviewViewModel @Inject constructor(socialVendorRepository: SocialVendorRepository,
                                                      socialProfileRepository: SocialProfileRepository,
                                                      appExecutors: AppExecutors) : SocialReviewViewModel(socialVendorRepository, appExecutors, socialProfileRepository)
