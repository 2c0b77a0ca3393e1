/*
 * Wraps one read-only string, body, in a plain non-data class.
 */
package com.syvarex.android.psa.model

class IncomingSMS(val body: String)
