/*
 * Carries a nullable address id for a set-address action.
 */
package com.syvarex.android.model

class SetAddressActionModel (val address_id: Int?)
