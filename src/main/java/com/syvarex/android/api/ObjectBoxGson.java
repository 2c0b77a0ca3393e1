/*
 * Declares no members, so it can serve only as a marker type.
 */
package com.syvarex.android.api;

public interface ObjectBoxGson {
}
