/*
 * Cuisine entry carrying both a string _id and an integer id alongside its title.
 */
package com.syvarex.android.model.social

data class SocialCuisine(
    val _id: String,
    val id: Int,
    val title: String
)
