/*
 * ObjectBox entity storing one deeplink URL per row.
 */
package com.syvarex.android.model

import io.objectbox.annotation.ConflictStrategy
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import io.objectbox.annotation.Unique
import kotlin.jvm.JvmField

/**
 * A duplicate url replaces the stored row instead of failing, and id 0 lets ObjectBox assign the
 * id.
 */
@Entity
data class DeeplinkUrls(
    @Unique(onConflict = ConflictStrategy.REPLACE) @Index @JvmField var url: String = "",
    @Id
    var id: Long = 0
)
