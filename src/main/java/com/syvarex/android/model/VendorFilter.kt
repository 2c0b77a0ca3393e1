/*
 * One filter option whose equality and hash depend only on value and kind.
 */
package com.syvarex.android.model

data class VendorFilter(
    val image: String?,
    val value: String,
    val title: String,
    val single_choice: Boolean,
    val kind: String?,
    val selected: Boolean = false,
    @Transient
    var fromTopSection : Boolean = true
) {

/**
 * Image, title, selected and fromTopSection are ignored when comparing.
 */
override fun equals(other: Any?): Boolean {
    return if (other is VendorFilter){
        this.value == other.value && this.kind == other.kind
    } else
        false
}

override fun hashCode(): Int {
    // A null kind contributes 0.
    return this.value.hashCode() + (this.kind?.hashCode()?:0)
}

}
