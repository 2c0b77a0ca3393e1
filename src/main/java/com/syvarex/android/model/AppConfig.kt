/*
 * Remote app configuration, read through Gson, holding update rules, the update message, URLs and
 * deeplinks.
 */
package com.syvarex.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for absent keys; ConfigMapper skips gradual rollout when gradualUpdates is null or
 * empty.
 */
data class AppConfig(
    @SerializedName("android_latest_version")
    val latestVersion: String = "",
    @SerializedName("android_min_supported_version")
    val minSupportedVersion: String = "",
    @SerializedName("android_gradual_updates")
    val gradualUpdates: List<Int>? = null,
    @SerializedName("android_forced_update_versions")
    val forcedUpdateVersions: List<String> = listOf(),

    @SerializedName("android_ignore_update_versions")
    val ignoreUpdateVersions: List<String> = listOf(),


    @SerializedName("update_message") val updateMessage: String = "",
    @SerializedName("home_url") val homeUrl: String = "",
    @SerializedName("base_url") val baseUrl: String? = null,
    @SerializedName("upload_image_url") val uploadImageUrl: String? = null,
    @SerializedName("deeplinks") val deeplinks: List<String>? = listOf()
)
