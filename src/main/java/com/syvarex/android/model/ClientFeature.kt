package com.syvarex.android.model

/**
 * Model to check and compare features presented from server with current models
 *
 */
class ClientFeature(
    val title: String,
    val isActive: Boolean,
    val default: Boolean = false
) {
    /**
     * Equality and hash use title only, so lookups match a feature regardless of isActive or
     * default.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ClientFeature)
            return other.title == title
        return false
    }

    override fun hashCode(): Int = title.hashCode()

    companion object {
        fun getHandleHttpErrors(): ClientFeature {
            return ClientFeature("HandleHttpErrors", true, true)
        }
    }
}
