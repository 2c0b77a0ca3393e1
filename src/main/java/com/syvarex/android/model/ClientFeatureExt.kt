@file:JvmName("ClientFeatureKt")

package com.syvarex.android.model

/**
 * Check feature in ClientFeature List and returns it's status
 *
 * @param clientFeature uniq feature id to check
 * @return if the feature is active? and if feature list is null, empty or lacks the feature returns default value
 */
fun List<ClientFeature>?.isEnabled(clientFeature: ClientFeature): Boolean {
    // Matched by title: the server's isActive wins, and with duplicate titles the first entry
    // counts.
    return if (this.isNullOrEmpty() || !this.contains(clientFeature)) {
        clientFeature.default
    } else this[this.indexOf(clientFeature)].isActive
}
