/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.syvarex.android.interfaces

interface SocilaVendorsListListenner {
}
