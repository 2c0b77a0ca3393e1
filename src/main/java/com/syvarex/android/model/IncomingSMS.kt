/*
 * Immutable holder for the body text of an incoming SMS.
 */
package com.syvarex.android.model

class IncomingSMS(val body: String)
