/*
 * Empty marker interface; it declares no methods.
 */
package com.syvarex.android.di;

public interface Injectable {
}
