/*
 * Latitude and longitude pair in double precision; the longitude property is named long.
 */
package com.syvarex.android.model.social

data class Location(
    val lat: Double,
    val long: Double
)
