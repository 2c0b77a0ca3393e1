/*
 * Aggregate tallies for an item: whole-number counts alongside a fractional Double rate.
 */
package com.syvarex.android.model.social

data class Counters(
    val comment: Int,
    val gallery: Int,
    val picture: Int,
    val order: Int,
    val review: Int,
    val rate: Double,
    val like: Int,
    val view: Int
)
