/*
 * Requires an implementer to supply a title string.
 */
package com.syvarex.android.interfaces;

public interface HasName {
    String getTitle();
}
