/*
 * An empty class with no fields or methods, so it holds no data.
 */
package com.syvarex.android.api.response;

public class AsanPardakhtData {
}
