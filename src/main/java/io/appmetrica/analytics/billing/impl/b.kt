/*
 * Converts a_2 to d and back. Each element of a goes through the injected i, and b is copied
 * unchanged. d keeps a as an array.
 */
package io.appmetrica.analytics.billing.impl

import io.appmetrica.analytics.coreapi.internal.data.ProtobufConverter

internal class b(
    private val a: i = i()
) : ProtobufConverter<a_2, d> {

    override fun fromModel(value: a_2): d =
        d().apply {
            this.a = value.a.map { this@b.a.a(it) }.toTypedArray()
            this.b = value.b
        }

    override fun toModel(value: d): a_2 =
        a_2(
            value.a.map { this@b.a.a(it) },
            value.b
        )
}
